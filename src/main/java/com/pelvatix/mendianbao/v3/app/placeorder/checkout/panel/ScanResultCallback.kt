/*
 * Order callback that disregards the received order and shows the panel's scan popup.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class ScanResultCallback(private val panel: CheckoutPanel) : (OrderModel) -> Unit {

  override fun invoke(it: OrderModel) {
    panel.showScanPopup()
  }
}
