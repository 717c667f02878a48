/*
 * Same as PlaceOrderFragmentFactory: each call returns a new PlaceOrderFragment from newInstance.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.PlaceOrderFragment

class PlaceOrderFragmentFactory2 : () -> PlaceOrderFragment {
    override fun invoke() = PlaceOrderFragment.newInstance()
}
