/*
 * Shows live scale readings from the activity-scoped HomeViewModel: a status badge, the weight in
 * a digital-tube font, the tare weight, the unit label, and at most one of the peel, clear or zero
 * buttons. Scale snapshots arrive through ScaleObserver and are drawn by fillScale. Changes to the
 * exclude-peel flag arrive through PeelObserver and recompute the buttons in setButtonVisibility.
 * Settings changes for unit and operate type come in through SettingsWatcher when the host
 * activity implements it. The buttons only call view model methods, and their effects come back to
 * this view through those same LiveData streams.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Typeface
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseView
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import com.pelvatix.mendianbao.v3.scale.OperateType
import com.pelvatix.mendianbao.v3.scale.ScaleSnapShot
import com.pelvatix.mendianbao.v3.scale.ScaleStatus
import com.pelvatix.mendianbao.v3.scale.ScaleUnit

class ScaleDisplayView(context: Context, attrs: AttributeSet? = null) : BaseView(context, attrs) {

    /**
     * Taken from the activity's ViewModelProviders, so every view in the same activity shares this
     * instance and its scale state.
     */
    private val homeViewModel: HomeViewModel

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_place_order_scale_display_view, this, true)
        // The context must be an AppCompatActivity or this cast throws. The view model is assigned
        // before init() because initView and setButtonVisibility already read it.
        homeViewModel = ViewModelProviders.of(context as AppCompatActivity).get(HomeViewModel::class.java)
        init()
    }

    private fun init() {
        // initView runs first, so the placeholder state is on screen before the observers deliver
        // any real data.
        initView()
        bindModel()
        addWatcher()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_pood_order_scale_value).typeface = Typeface.createFromAsset(context.assets, "digital-tube.ttf")

        findViewById<Button>(R.id.btn_pood_food_peel).setOnClickListener {
            homeViewModel.readPeelGram()
        }
        findViewById<Button>(R.id.btn_pood_food_clear).setOnClickListener {
            homeViewModel.clearPeelGram()
        }
        findViewById<Button>(R.id.btn_pood_food_zero).setOnClickListener {
            homeViewModel.readZeroGram()
        }
        // A NULL-status snapshot puts the badge into its pending look until the first real
        // snapshot arrives.
        fillScale(ScaleSnapShot.forNull())
        setButtonVisibility()
    }

    private fun bindModel() {
        // The observers are tied to the activity's lifecycle, not the view's, so they stay
        // registered until the activity is destroyed.
        val lifecycleOwner: LifecycleOwner = context as AppCompatActivity
        homeViewModel.getScaleSnapShot().observe(lifecycleOwner, ScaleObserver())
        homeViewModel.isExcludePeel.observe(lifecycleOwner, PeelObserver())
    }

    private fun addWatcher() {
        (context as? SettingsWatcher)?.let {
            it.observe(SettingsType.SCALE_UNIT) {
                findViewById<TextView>(R.id.tv_pood_order_scale_weight)?.text = when(ScaleManager.getInstance().scaleUnit) {
                    ScaleUnit.G -> !R.string.c_place_order_detail_scale_weight_g
                    ScaleUnit.KG -> !R.string.c_place_order_detail_scale_weight_kg
                    ScaleUnit.JIN -> !R.string.c_place_order_detail_scale_weight_jin
                    ScaleUnit.LIANG -> !R.string.c_place_order_detail_scale_weight_liang
                }
            }
            it.observe(SettingsType.SCALE_OPERATE_TYPE) {
                setButtonVisibility()
            }
        }
    }

    private fun setButtonVisibility() {
        // All three buttons are hidden first, so at most one is shown. For example, PEEL with
        // exclude-peel true leaves only the clear button visible, while ZERO shows only the zero
        // button.
        findViewById<Button>(R.id.btn_pood_food_peel)?.visibility = View.GONE
        findViewById<Button>(R.id.btn_pood_food_clear)?.visibility = View.GONE
        findViewById<Button>(R.id.btn_pood_food_zero)?.visibility = View.GONE

        when (Config.operateType) {
            OperateType.PEEL -> {
                if (homeViewModel.isExcludePeelValue()) {
                    findViewById<Button>(R.id.btn_pood_food_clear)?.visibility = View.VISIBLE
                } else {
                    findViewById<Button>(R.id.btn_pood_food_peel)?.visibility = View.VISIBLE
                }
            }
            OperateType.ZERO -> {
                findViewById<Button>(R.id.btn_pood_food_zero)?.visibility = View.VISIBLE
            }
            else -> {}
        }

        // The peel weight line follows the same exclude-peel flag that chooses between the peel
        // and clear buttons.
        findViewById<TextView>(R.id.tv_pood_order_peel_weight)?.visibility = homeViewModel.isExcludePeelValue().toShowOrGone()
    }

    private fun fillScale(scaleSnapShot: ScaleSnapShot) {
        when (scaleSnapShot.status) {
            ScaleStatus.NULL -> {
                findViewById<TextView>(R.id.tv_pood_order_scale_status).text = ""
                findViewById<TextView>(R.id.tv_pood_order_scale_status).setBackgroundResource(R.drawable.shape_place_order_scale_statuspending)
            }
            ScaleStatus.CHECKING -> {
                findViewById<TextView>(R.id.tv_pood_order_scale_status).text = ""
                findViewById<TextView>(R.id.tv_pood_order_scale_status).setBackgroundResource(R.drawable.shape_place_order_scale_statuspending)
            }
            ScaleStatus.FINE -> {
                findViewById<TextView>(R.id.tv_pood_order_scale_status).text = !R.string.c_place_order_detail_scale_status_fine
                findViewById<TextView>(R.id.tv_pood_order_scale_status).setBackgroundResource(R.drawable.shape_place_order_scale_status)
            }
            ScaleStatus.ERROR -> {
                findViewById<TextView>(R.id.tv_pood_order_scale_status).text = !R.string.c_place_order_detail_scale_status_error
                findViewById<TextView>(R.id.tv_pood_order_scale_status).setBackgroundResource(R.drawable.shape_place_order_scale_status_error)
            }
        }

        // A value error overrides the badge set above, even a FINE status, and puts it back to the
        // blank pending look.
        if (scaleSnapShot.isValueError) {
            findViewById<TextView>(R.id.tv_pood_order_scale_status).text = ""
            findViewById<TextView>(R.id.tv_pood_order_scale_status).setBackgroundResource(R.drawable.shape_place_order_scale_statuspending)
        }

        // While peel is excluded, the net value is shown. Otherwise the gross unit value is shown.
        val weightValue = if (homeViewModel.isExcludePeelValue()) scaleSnapShot.unitValueExcludePeel else scaleSnapShot.unitValue
        // "Err" replaces the number whenever the snapshot flags a value error, whatever the weight
        // holds.
        findViewById<TextView>(R.id.tv_pood_order_scale_value).text = if (scaleSnapShot.isValueError) "Err" else weightValue.stripTrailingZeros(3)

        // The peel text is filled on every snapshot even while it is hidden, so it is already
        // current when the exclude-peel flag shows it.
        findViewById<TextView>(R.id.tv_pood_order_peel_weight).text = !R.string.c_place_order_detail_peel_weight rem scaleSnapShot.unitPeel.stripTrailingZeros(3)
        // The same unit-to-label mapping appears in addWatcher. Because both are exhaustive `when`
        // expressions, a new ScaleUnit value must be added in both places.
        findViewById<TextView>(R.id.tv_pood_order_scale_weight).text = when(ScaleManager.getInstance().scaleUnit) {
            ScaleUnit.G -> !R.string.c_place_order_detail_scale_weight_g
            ScaleUnit.KG -> !R.string.c_place_order_detail_scale_weight_kg
            ScaleUnit.JIN -> !R.string.c_place_order_detail_scale_weight_jin
            ScaleUnit.LIANG -> !R.string.c_place_order_detail_scale_weight_liang
        }
    }

    private inner class ScaleObserver : Observer<ScaleSnapShot> {
        /**
         * A null snapshot is ignored, so the last drawn reading stays on screen.
         */
        override fun onChanged(t: ScaleSnapShot?) {
            when (t) {
                null -> return
                else -> fillScale(t)
            }
        }

    }

    private inner class PeelObserver : Observer<Boolean> {
        /**
         * The Boolean itself is not used. Any non-null change re-reads the flag from the view
         * model through setButtonVisibility, and the weight value switches between gross and net
         * only with the next snapshot.
         */
        override fun onChanged(t: Boolean?) {
            when (t) {
                null -> return
                else -> setButtonVisibility()
            }
        }

    }

}
