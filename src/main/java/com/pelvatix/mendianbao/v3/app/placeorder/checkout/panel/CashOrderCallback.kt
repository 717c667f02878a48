/*
 * Given to delRoundOrderPaySet by the cash handler; it shows the cash payment view without
 * touching the bulk-operation flag.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class CashOrderCallback(private val panel: CheckoutPanel) : (OrderModel) -> Unit {
  override fun invoke(it: OrderModel) {
    panel.payViewModel.showCash()
  }
}
