/*
 * Factory for the table-sec branch, building a new PlaceTableFragment under the same tag as
 * TabNavPlaceTable.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableFragment

internal class TabNavPlaceTableSec(private val companion: PlaceTableFragment.Companion): () -> PlaceTableFragment {
    override fun invoke(): PlaceTableFragment {
        return companion.newInstance()
    }
}
