/*
 * No-argument action that starts quick cash checkout on the panel's order view model.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

internal class QuickCashCheckoutCallback(
        private val panel: CheckoutPanel
) : () -> Unit {

  override fun invoke() {
    panel.orderViewModel.quickCashCheckout()
  }
}
