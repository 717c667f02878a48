/*
 * Given to delRoundOrderPaySet by the bank-card handler; it clears the panel's bulk-operation
 * flag, then shows the bank-card payment view.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class BankCardOrderCallback(
        private val panel: CheckoutPanel
) : (OrderModel) -> Unit {

  override fun invoke(it: OrderModel) {
    panel.buttonPadViewModel.bulkOperationEvent.value = false
    panel.payViewModel.showBankCard()
  }
}
