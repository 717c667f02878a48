/*
 * Same as ScanErrorCallback: it discards the throwable and shows the panel's scan popup.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

internal class ScanErrorRetryCallback(private val panel: CheckoutPanel) : (Throwable) -> Unit {

  override fun invoke(it: Throwable) {
    panel.showScanPopup()
  }
}
