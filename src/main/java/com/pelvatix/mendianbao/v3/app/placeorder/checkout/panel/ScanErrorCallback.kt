/*
 * Ignores the throwable and shows the panel's scan popup.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

internal class ScanErrorCallback(private val panel: CheckoutPanel) : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    panel.showScanPopup()
  }
}
