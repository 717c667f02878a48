/*
 * Factory handed to naviToFragment that builds a new PlaceOrderFragment through its companion
 * object whenever it is invoked.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.PlaceOrderFragment

internal class TabNavPlaceOrder(private val companion: PlaceOrderFragment.Companion): () -> PlaceOrderFragment {
    override fun invoke(): PlaceOrderFragment {
        return companion.newInstance()
    }
}
