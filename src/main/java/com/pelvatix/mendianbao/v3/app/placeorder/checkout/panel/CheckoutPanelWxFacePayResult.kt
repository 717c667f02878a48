/*
 * Forwards the string from Wx face pay to the owning panel's submitQrCode.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

class CheckoutPanelWxFacePayResult(
        private val pay: CheckoutPanelWxFacePay
) : (String) -> Unit {

    override fun invoke(it: String) {
        pay.panel.submitQrCode(it)
    }
}
