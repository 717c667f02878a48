/*
 * Dialog for rejecting some or all of an order food item, built on FoodOperationDialog with the
 * reject-reason note type. init sets the title and limits the quantity input to the item's
 * maxRejectQuantity. When onConfirm receives the chosen quantity and reason, it checks the upper
 * limit and then hands both to the listener before closing.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.misc.NumberInputView
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import java.math.BigDecimal

class RejectFoodDialog(context: Context,
                       food: OrderFoodModel,
                       private val onConfirmListener: (quantity: BigDecimal, reason: String) -> Unit
) : FoodOperationDialog(context, food, OrderNoteType.REJECT_FOOD_REASON) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onConfirm(quantity: BigDecimal, reason: String) {
        // Over-limit quantities show a toast with the limit and keep the dialog open.
        // removeTrailingZeros prints a limit such as 2.000 as 2.
        if (quantity > food.maxRejectQuantity) {
            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_food_operation_quantity_too_large
                    .not()
                    .rem(food.maxRejectQuantity.removeTrailingZeros()))
            return
        }

        onConfirmListener(quantity, reason)
        dismiss()
    }

    private fun init() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title)
                .setText(R.string.c_place_order_reject_food)
        // A set food item can only be rejected whole: the input is fixed at maxRejectQuantity and
        // disabled.
        if (food.isSetFood) {
            findViewById<NumberInputView>(R.id.niv_pofo_input).value = food.maxRejectQuantity
            findViewById<NumberInputView>(R.id.niv_pofo_input).isEnabled = false
        } else {
            findViewById<NumberInputView>(R.id.niv_pofo_input)
                    .value = minOf(BigDecimal.ONE, food.maxRejectQuantity)
        }
        findViewById<NumberInputView>(R.id.niv_pofo_input)
                .lowerBound = minOf(BigDecimal.ONE, food.maxRejectQuantity)
        findViewById<NumberInputView>(R.id.niv_pofo_input).upperBound = food.maxRejectQuantity
        findViewById<NumberInputView>(R.id.niv_pofo_input).resetSelection()
    }
}
