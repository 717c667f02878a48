/*
 * Shows the payable subjects as radio buttons and publishes the chosen one through
 * paySubjectSelectListener. Creating the view obtains an activity-scoped PaySubjectViewModel and
 * observes its subject list, so the context must be an AppCompatActivity. Each list emission runs
 * initData, which filters the subjects, builds one button per kept subject with its index as the
 * view id, and publishes the first one. RadioButtonOnCheckedListener maps a checked button's id
 * back to paySubjectList.
 */
package com.pelvatix.mendianbao.v3.app.member.store

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.app.AppCompatActivity
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.PaySubjectViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel

import kotlinx.android.synthetic.main.view_member_store_custom_pay_subject.view.*

import skin.support.widget.SkinCompatRadioButton

/**
 * 支付方式
 */
class StoreCustomPaySubjectView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Observed by the hosting fragment; it holds the latest selection.
     */
    var paySubjectSelectListener: MutableLiveData<PaySubjectModel> = MutableLiveData()

    /**
     * Index-aligned with the radio button ids, so its order must match the order in which the
     * buttons are created.
     */
    private var paySubjectList = mutableListOf<PaySubjectModel>()
    private lateinit var paySubjectViewModel: PaySubjectViewModel
    private val radioButtonOnCheckedListener = RadioButtonOnCheckedListener()

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_member_store_custom_pay_subject, this, true)

        // The cast throws if the view is inflated with a context other than an AppCompatActivity.
        paySubjectViewModel = ViewModelProviders.of(
            context as AppCompatActivity,
            MdServiceViewModelFactory
        ).get(PaySubjectViewModel::class.java)
        bindModel()
    }

    private fun bindModel() {
        //结算支付方式
        val payL: MutableLiveData<List<PaySubjectModel>> = paySubjectViewModel.paySubjects
        payL.observe(context as AppCompatActivity, PaySubjectObserver())
    }

    private fun initData(paySubjects: List<PaySubjectModel>) {
        // An empty list publishes nothing, so no subject gets selected.
        if (paySubjects.isEmpty()) return
        // The first entry is handled on its own. For example, [scan, A active, B inactive, C
        // active] becomes [A, C, scan], and A is the default.
        val scan = paySubjects[0]
        paySubjects.subList(1, paySubjects.size)
            .filter { it.isCrmActive == 1 }.toMutableList()
            .let {
                paySubjectList = it
                if (scan.subjectKey == DUMMY_KEY_SCAN || scan.isCrmActive == 1) {
                    paySubjectList.add(scan)
                }
            }

        for (i in 0 until paySubjectList.size) {
            SkinCompatRadioButton(context).apply {
                text = paySubjectList[i].subjectName
                setButtonDrawable(null as Drawable?)
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.member_checkbox_bg),
                    null,
                    null,
                    null
                )
                compoundDrawablePadding = 10
                if (SkinUtil.isNightTheme())
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_teasec_text_content_night
                        )
                    )
                else
                    setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_content))
                if (i == 0) {
                    // This is set before the change listener is attached, so no callback fires;
                    // the default is published explicitly after the loop.
                    isChecked = true
                }
                // The index doubles as the view id that onCheckedChanged uses to look up the
                // subject.
                id = i
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                setOnCheckedChangeListener(radioButtonOnCheckedListener)
                setPadding(0, dpToPx(context, 5), dpToPx(context, 15), dpToPx(context, 5))
                this@StoreCustomPaySubjectView.radio_flow.addView(this)
            }
        }
        //默认选择第一个
        if (paySubjectList.isNotEmpty()) {
            // This is the same subject that was checked when i was 0.
            paySubjectSelectListener.value = paySubjectList[0]
        }
    }

    private inner class PaySubjectObserver : Observer<List<PaySubjectModel>> {
        override fun onChanged(t: List<PaySubjectModel>?) {
            // Null emissions are ignored.
            t?.let {
                initData(t)
            }
        }
    }

    inner class RadioButtonOnCheckedListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            if (button == null)
                return
            // Only a button becoming checked publishes a value; unchecking does nothing.
            if (isChecked) {
                paySubjectSelectListener.value = paySubjectList[button.id]
            }
        }
    }


}
