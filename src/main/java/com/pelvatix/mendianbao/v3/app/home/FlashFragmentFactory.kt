/*
 * Zero-argument factory that returns CheckoutPageFlashFragment by calling the companion's
 * newInstance each time it is invoked.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashFragment

internal class FlashFragmentFactory(
    private val receiver: CheckoutPageFlashFragment.Companion
) : () -> CheckoutPageFlashFragment {
    override fun invoke(): CheckoutPageFlashFragment = receiver.newInstance()
}
