/*
 * Zero-argument factory that returns CheckoutPageFlashSimpleFragment by calling the companion's
 * newInstance each time it is invoked.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashSimpleFragment

internal class FlashSimpleFragmentFactory(
    private val receiver: CheckoutPageFlashSimpleFragment.Companion
) : () -> CheckoutPageFlashSimpleFragment {
    override fun invoke(): CheckoutPageFlashSimpleFragment = receiver.newInstance()
}
