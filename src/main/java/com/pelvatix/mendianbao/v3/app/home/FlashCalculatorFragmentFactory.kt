/*
 * Wraps the fragment's companion as a zero-argument factory. Each invoke returns whatever the
 * companion's newInstance gives for CheckoutPageFlashCalculateorFragment.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashCalculateorFragment

internal class FlashCalculatorFragmentFactory(
    private val receiver: CheckoutPageFlashCalculateorFragment.Companion
) : () -> CheckoutPageFlashCalculateorFragment {
    override fun invoke(): CheckoutPageFlashCalculateorFragment = receiver.newInstance()
}
