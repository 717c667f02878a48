/*
 * Factory handed to naviToFragment for the table screen, building a new PlaceTableFragment each
 * time it is invoked.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableFragment

internal class TabNavPlaceTable(private val companion: PlaceTableFragment.Companion): () -> PlaceTableFragment {
    override fun invoke(): PlaceTableFragment {
        return companion.newInstance()
    }
}
