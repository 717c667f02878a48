/*
 * Free-of-charge dialog for one order item: it reuses FoodOperationDialog with the
 * FREE_FOOD_REASON note type, and init presets and bounds the quantity input. onConfirm rejects
 * quantities above the item's pricing quantity, and otherwise passes the quantity and reason to
 * the caller's listener and closes.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.misc.NumberInputView
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import java.math.BigDecimal

class FreeFoodDialog(
  context: Context,
  food: OrderFoodModel,
  private val onConfirmListener: (quantity: BigDecimal, reason: String) -> Unit
) : FoodOperationDialog(context, food, OrderNoteType.FREE_FOOD_REASON) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    init()
  }

  override fun onConfirm(quantity: BigDecimal, reason: String) {
    // Guards against a quantity above the item's pricing quantity: a toast names the maximum and
    // the dialog stays open, so the listener never sees an oversized quantity.
    if (quantity > food.pricingQuantity) {
      ToastUtil.showNegativeIconToast(context, !R.string.m_place_order_food_operation_quantity_too_large rem food.pricingQuantity.removeTrailingZeros())
      return
    }

    onConfirmListener(quantity, reason)

    dismiss()
  }

  private fun init() {
    findViewById<TextView>(R.id.tv_partial_dialog_header_title)
      .setText(R.string.c_place_order_free_food)

    // Set items are locked to their full pricing quantity; others start at 1, or at the pricing
    // quantity when it is below 1, e.g. a pricing quantity of 0.5 gives a start value and lower
    // bound of 0.5.
    if (food.isSetFood) {
      findViewById<NumberInputView>(R.id.niv_pofo_input).value = food.pricingQuantity
      findViewById<NumberInputView>(R.id.niv_pofo_input).isEnabled = false
    } else {
      findViewById<NumberInputView>(R.id.niv_pofo_input).value = minOf(BigDecimal.ONE, food.pricingQuantity)
    }
    findViewById<NumberInputView>(R.id.niv_pofo_input).lowerBound = minOf(BigDecimal.ONE, food.pricingQuantity)
    findViewById<NumberInputView>(R.id.niv_pofo_input).upperBound = food.pricingQuantity
    findViewById<NumberInputView>(R.id.niv_pofo_input).resetSelection()
  }

}
