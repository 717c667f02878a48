/*
 * Runnable that calls initData on the held fragment when run. The fragment must be a non-null
 * CheckoutPageFlashFragment, or the cast throws.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.support.v4.app.Fragment

import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashFragment

class FlashFragmentInitRunnable(
    private val fragment: Fragment?
) : Runnable {
    override fun run() {
        (fragment as CheckoutPageFlashFragment).initData()
    }
}
