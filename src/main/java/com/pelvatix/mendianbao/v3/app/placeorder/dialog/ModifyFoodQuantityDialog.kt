/*
 * Shows a dialog for changing an order food's quantity through a number-input view. renderFood
 * sets the view's value and bounds. The lower bound is the smaller of 1 and the current quantity.
 * The upper bound comes from the sold-out manager's remaining quantity and is capped at 9999.
 * onConfirm checks the entered value against zero, the upper bound and the food's fraction rule
 * before passing it to the listener and dismissing.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.isIntegerValue
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import kotlinx.android.synthetic.main.dialog_place_order_modify_quantity.*
import java.math.BigDecimal

class ModifyFoodQuantityDialog(
        context: Context,
        private val food: OrderFoodModel,
        private val onConfirmListener: (BigDecimal) -> Unit
) : Dialog(context, R.style.common_dialog) {

    companion object {

        /**
         * Hard cap used when remaining stock is unknown or large, and as the fallback if the view
         * has no upper bound.
         */
        private val UPPER_BOUND = BigDecimal(9999)
    }

    /**
     * May be null, in which case the fractional-quantity check in onConfirm never blocks.
     */
    private val originalFood = App.service.basicData.foodInfo.getFoodByOrderFood(food)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_modify_quantity)
        setCanceledOnTouchOutside(false)

        initView()
        renderFood()
    }

    private fun initView() {
        niv_dpomq_input?.findViewById<EditText>(R.id.et_poni_input)?.run {
            ShowKeyboardHandler(this).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200)
        }

        tv_partial_dialog_header_title.setText(R.string.c_place_order_modify_food_quantity)

        btn_partial_dialog_header_left.setOnClickListener {
            dismiss()
        }

        btn_partial_dialog_header_right.setOnClickListener {
            this@ModifyFoodQuantityDialog.onConfirm()
        }
    }

    private fun renderFood() {
        tv_dpomq_name.text = food.foodName
        tv_dpomq_price.text = formatPrice(food.foodProPrice)

        niv_dpomq_input.value = food.pricingQuantity
        // A food currently at 0.5 gets a lower bound of 0.5, and one at 3 gets 1, so existing
        // fractional amounts stay reachable.
        niv_dpomq_input.lowerBound = BigDecimal.ONE.min(food.pricingQuantity)
        niv_dpomq_input.resetSelection()
        // Examples: remaining 5 on a pending food with foodNumber 2 gives 7; remaining 12000 gives
        // 9999; no remaining figure gives 9999.
        val upperBound = App.service.soldOutManager.getRemainingQuantity(food)?.run {
            when {
                // 点单状态和已购状态可以将减菜部分的数量也算上
                food.isPendingOrSavedFood && add(food.foodNumber) < UPPER_BOUND -> add(food.foodNumber)
                this >= UPPER_BOUND -> UPPER_BOUND
                else -> this
            }
        } ?: UPPER_BOUND
        niv_dpomq_input.upperBound = upperBound
    }

    private fun onConfirm() {
        val newQuantity = niv_dpomq_input.value
        // The view's bound may be null, so the class cap stands in.
        val upperBound = niv_dpomq_input.upperBound ?: UPPER_BOUND
        when {
            newQuantity <= BigDecimal.ZERO -> {
                ToastUtil.showNegativeIconToast(context, R.string.m_place_order_food_operation_quantity_cannot_be_zero)
            }
            newQuantity > upperBound -> {
                // The toast text is built from the resource string and the bound shown without
                // trailing zeros.
                ToastUtil.showNegativeIconToast(context, !R.string.m_place_order_food_operation_quantity_too_large rem
                        upperBound.removeTrailingZeros())
            }
            // Only a food whose original record explicitly disallows fractions rejects values such
            // as 1.5.
            !newQuantity.isIntegerValue() && originalFood?.allowFractionQuantity == false -> {
                ToastUtil.showNegativeIconToast(context, R.string.m_place_order_food_operation_quantity_fraction_not_allowed)
            }
            else -> {
                onConfirmListener.invoke(newQuantity)
                dismiss()
            }
        }
    }
}
