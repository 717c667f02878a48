/*
 * Shows a dialog for confirming the order quantity of one food item. The quantity is either typed
 * into a number picker or taken from live scale readings. onCreate gets HomeViewModel only when
 * the host is HomeActivity and the scale is enabled. init then sets up the views, fills in the
 * food info and quantity bounds, and subscribes scaleObserver to the view model's scale snapshots.
 * Each reading goes through onNumberChanged, which updates the picker, the quantity text and the
 * total price, and can confirm on its own. confirmNumber checks the picker value, writes it into
 * mFood.minOrderCount and passes mFood to mListener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.ui.numberpicker.NumberPickerView
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.misc.QuantityDigitsInputFilter
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.app.util.calculateScalePerUnit
import com.pelvatix.mendianbao.v3.app.util.getFractionLength
import com.pelvatix.mendianbao.v3.app.util.getScaleReadingErrorMessage
import com.pelvatix.mendianbao.v3.app.util.isIntegerValue
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import com.pelvatix.mendianbao.v3.scale.OperateType
import com.pelvatix.mendianbao.v3.scale.ScaleSnapShot
import com.pelvatix.mendianbao.v3.scale.exception.ValueErrorException

import java.math.BigDecimal

class ComfirmFoodQuantityDialog(context: Context, val mFood: FoodModel, private val autoConfirmNumber: Boolean = false) : Dialog(context, R.style.common_dialog), NumberPickerView.OnNumberChangeListener {

    /**
     * The context is cast straight to Activity, so building the dialog with any other context
     * throws ClassCastException.
     */
    private val attachActivity: Activity = context as Activity
    private val mScaleManager: ScaleManager = ScaleManager.getInstance()
    /**
     * These two fields count consecutive equal readings for auto-confirm; -1 means no reading has
     * been seen yet.
     */
    private var lastScaleValue = BigDecimal.ZERO
    private var readingKeepTimes = -1

    companion object {
        /**
         * This cap is used when the sold-out manager reports no remaining quantity for the food.
         */
        private val DEFAULT_MAX_QUANTITY = BigDecimal(9999)
    }

    var mListener: OnConfirmListener? = null

    /**
     * It is assigned in initFoodInfo during onCreate; confirmNumber dereferences it with !!, so it
     * must be set before any confirm.
     */
    private var mUpperBound: BigDecimal? = null

    private var homeViewModel: HomeViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_confirm_food_quantity)
        // In every other case homeViewModel stays null, and the scale buttons and observer calls
        // then do nothing through safe calls.
        if (attachActivity is HomeActivity && mScaleManager.isEnabled) {
            homeViewModel = ViewModelProviders.of(attachActivity as FragmentActivity).get(HomeViewModel::class.java)
        }
        init()
    }

    override fun onDetachedFromWindow() {
        // The observer was registered with the activity as lifecycle owner, which outlives the
        // dialog. Without removing it, it would keep writing into a dismissed dialog's views.
        homeViewModel?.getScaleSnapShot()?.removeObserver(scaleObserver)
        super.onDetachedFromWindow()
    }

    override fun onNumberChanged(number: BigDecimal) {
        // Price comes from the first unit only; an empty units list throws here.
        val model = mFood.units[0]
        findViewById<NumberPickerView>(R.id.npv_modify_number_food_quantity).value = number
        findViewById<TextView>(R.id.tv_number_food_quantity).text = stripTrailingZeros(number, 3)
        findViewById<TextView>(R.id.tv_modify_number_food_total_price).text = stripTrailingZeros(model.price * number)
        if (autoConfirmNumber && mScaleManager.isEnabled) {
            // confirm automatically once the same positive reading has been repeated enough times
            if (number > BigDecimal.ZERO && number == lastScaleValue) {
                readingKeepTimes++
            } else {
                readingKeepTimes = 0
            }
            lastScaleValue = number
            // Trace for readings 1.2, 1.2, 1.2, 1.2: the counter goes to 0, 1, 2, 3, and the
            // fourth reading confirms. BigDecimal equality compares scale, so 1.2 followed by 1.20
            // resets the count. If validation rejects the value, each further equal reading
            // retries.
            if (readingKeepTimes >= 3) {
                confirmNumber()
            }
        }
    }

    private fun init() {
        // Order matters: initFoodInfo checks the visibility of tv_number_food_quantity, which
        // initView sets.
        initView()
        initFoodInfo()
        bindModel()
    }

    private fun bindModel() {
        if (attachActivity is HomeActivity && mScaleManager.isEnabled) {
            homeViewModel?.getScaleSnapShot()?.observe(attachActivity as LifecycleOwner, scaleObserver)
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_dialog_header_title).text = not(R.string.caption_order_operation_confirm_quantity)
        findViewById<Button>(R.id.btn_dialog_header_positive).text = not(R.string.caption_member_finish)

        findViewById<Button>(R.id.btn_dialog_header_negative).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_dialog_header_positive).setOnClickListener { confirmNumber() }
        // These buttons forward tare, clear-tare and zero requests to the view model and do
        // nothing when it is null.
        findViewById<Button>(R.id.btn_peel).setOnClickListener { homeViewModel?.readPeelGram() }
        findViewById<Button>(R.id.btn_clear).setOnClickListener { homeViewModel?.clearPeelGram() }
        findViewById<Button>(R.id.btn_zero).setOnClickListener { homeViewModel?.readZeroGram() }
        findViewById<NumberPickerView>(R.id.npv_modify_number_food_quantity).setOnNumberChangeListener(this)

        if (mScaleManager.isEnabled) {
            findViewById<FrameLayout>(R.id.vg_scale_btns).visibility = View.VISIBLE
            findViewById<NumberPickerView>(R.id.npv_modify_number_food_quantity).visibility = View.GONE
            findViewById<TextView>(R.id.tv_number_food_quantity).visibility = View.VISIBLE
            // The configured operate type picks which scale button is made visible. In PEEL mode,
            // clear is shown once tare is already excluded, and peel is shown otherwise.
            when (Config.operateType) {
                OperateType.PEEL -> {
                    // 已经进行去皮操作了
                    if (homeViewModel?.isExcludePeelValue() == true) {
                        findViewById<Button>(R.id.btn_clear)?.visibility = View.VISIBLE
                    } else {
                        findViewById<Button>(R.id.btn_peel)?.visibility = View.VISIBLE
                    }

                }
                OperateType.ZERO -> {
                    findViewById<Button>(R.id.btn_zero)?.visibility = View.VISIBLE
                }
                else -> {}
            }
        } else {
            findViewById<FrameLayout>(R.id.vg_scale_btns).visibility = View.GONE
            findViewById<NumberPickerView>(R.id.npv_modify_number_food_quantity).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_number_food_quantity).visibility = View.GONE
        }
    }

    private fun initFoodInfo() {
        // Posts a request to show the soft keyboard 200 ms later, after the dialog has had time to
        // come up.
        findViewById<NumberPickerView>(R.id.npv_modify_number_food_quantity)?.mEtInput?.let {
            ShowKeyboardHandler(it).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200)
        }
        findViewById<TextView>(R.id.tv_modify_number_food_name).text = mFood.foodName
        findViewById<TextView>(R.id.tv_modify_number_food_price).text = String.format(context.getString(R.string.c_common_price_with_unit), App.currentSymbol, mFood.units[0].price.stripTrailingZeros().toPlainString(), mFood.units[0].unit)

        // A null result means the food has no remaining-quantity limit, so DEFAULT_MAX_QUANTITY
        // applies instead.
        val upperBound = App.service.soldOutManager.getRemainingQuantity(mFood)
        if (upperBound != null) {
            mUpperBound = upperBound
            findViewById<TextView>(R.id.tv_modify_number_sold_out_quantity).text = String.format(context.getString(R.string.caption_order_operation_sold_out_quantity), stripTrailingZeros(mUpperBound!!))
        } else {
            mUpperBound = DEFAULT_MAX_QUANTITY
        }

        findViewById<NumberPickerView>(R.id.npv_modify_number_food_quantity).setRange(BigDecimal.ZERO, mUpperBound!!)
        findViewById<NumberPickerView>(R.id.npv_modify_number_food_quantity).value = mFood.minOrderCount

        // Assigning a new array replaces any filters already on the picker's input field.
        setInputFilter(QuantityDigitsInputFilter(4, 3))

        findViewById<TextView>(R.id.tv_modify_number_food_total_price).text = stripTrailingZeros(mFood.units[0].price.multiply(mFood.minOrderCount))

        // In scale mode the quantity starts at 0 rather than minOrderCount, so the value shown
        // comes only from scale readings.
        if (findViewById<TextView>(R.id.tv_number_food_quantity).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.tv_number_food_quantity).text = "0"
            findViewById<NumberPickerView>(R.id.npv_modify_number_food_quantity).value = BigDecimal.ZERO
        }
    }

    private fun setInputFilter(filter: InputFilter) {
        findViewById<NumberPickerView>(R.id.npv_modify_number_food_quantity)?.mEtInput?.filters = arrayOf<InputFilter>(filter)
    }

    private fun confirmNumber() {
        // In scale mode the picker is hidden, but onNumberChanged still keeps its value in step
        // with the readings.
        val quantity = findViewById<NumberPickerView>(R.id.npv_modify_number_food_quantity).value

        if (quantity <= BigDecimal.ZERO) {
            ToastUtil.showNegativeIconToast(context, R.string.msg_order_detail_confirm_quantity_cannot_below_zero)
            return
        }

        if (quantity > mUpperBound!!) {
            ToastUtil.showNegativeIconToast(context, R.string.msg_order_operation_quantity_above_sold_out)
            return
        }

        // With an increment unit of 1 or more, fractional quantities are refused; for example, 1.5
        // is rejected while 2 passes.
        if (mFood.incrementUnit >= BigDecimal.ONE) {
            if (!quantity.isIntegerValue()) {
                ToastUtil.showNegativeIconToast(context, R.string.msg_order_detail_modify_quantity_fraction_not_allowed)
                return
            }
        }

        // More than three decimal places is refused; for example, 0.1234 has four.
        if (quantity.getFractionLength() > 3) {
            ToastUtil.showNegativeIconToast(context, R.string.msg_order_detail_modify_quantity_fraction_too_long)
            return
        }

        // Without a listener nothing is written back and the dialog stays open.
        if (mListener != null) {
            // The FoodModel passed in is changed in place before being handed to the listener.
            mFood.minOrderCount = quantity
            mListener?.onConfirm(mFood)
            dismiss()
        }
    }

    interface OnConfirmListener {
        fun onConfirm(foodModel: FoodModel)
    }

    private val scaleObserver = Observer<ScaleSnapShot> { scaleSnapShot ->
        if (scaleSnapShot == null) {
            return@Observer
        }
        // Errors other than ValueErrorException show a message, and the error line is visible only
        // while the snapshot reports hasError.
        if (scaleSnapShot.throwable != null && scaleSnapShot.throwable !is ValueErrorException) {
            findViewById<TextView>(R.id.tv_scale_reading_error)?.visibility = if (mScaleManager.isEnabled && scaleSnapShot.hasError) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_scale_reading_error)?.text = getScaleReadingErrorMessage(context, scaleSnapShot.throwable)
        } else {
            // Only readings from a working scale update the quantity. The weight is converted per
            // food unit, and the tare flag decides whether the peel value is excluded.
            if (scaleSnapShot.isOnWorking) {
                val foodUnit = mFood.units[0]
                val scaleValue = calculateScalePerUnit(foodUnit, scaleSnapShot, homeViewModel?.isExcludePeelValue() == true)
                onNumberChanged(scaleValue)
            }
            // The error line is hidden first and shown again as "Err" only when the snapshot flags
            // a value error.
            findViewById<TextView>(R.id.tv_scale_reading_error)?.visibility = View.GONE
            if (scaleSnapShot.isValueError) {
                findViewById<TextView>(R.id.tv_scale_reading_error)?.text = "Err"
                findViewById<TextView>(R.id.tv_scale_reading_error)?.visibility = View.VISIBLE
            }
        }
    }
}
