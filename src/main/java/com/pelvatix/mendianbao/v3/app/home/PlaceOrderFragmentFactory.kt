/*
 * Function object that returns a new PlaceOrderFragment from newInstance on each call.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.PlaceOrderFragment

class PlaceOrderFragmentFactory : () -> PlaceOrderFragment {
    override fun invoke() = PlaceOrderFragment.newInstance()
}
