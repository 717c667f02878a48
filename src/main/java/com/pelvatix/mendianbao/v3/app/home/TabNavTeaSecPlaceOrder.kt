/*
 * Factory for the tea-sec place-order branch, building a new TeaSecPlaceOrderFragment through its
 * companion each time it is invoked.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.TeaSecPlaceOrderFragment

internal class TabNavTeaSecPlaceOrder(private val companion: TeaSecPlaceOrderFragment.Companion): () -> TeaSecPlaceOrderFragment {
    override fun invoke(): TeaSecPlaceOrderFragment {
        return companion.newInstance()
    }
}
