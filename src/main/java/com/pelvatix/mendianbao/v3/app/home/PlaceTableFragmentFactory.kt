/*
 * Function object that returns a new PlaceTableFragment from newInstance on each call.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableFragment

class PlaceTableFragmentFactory : () -> PlaceTableFragment {
    override fun invoke() = PlaceTableFragment.newInstance()
}
