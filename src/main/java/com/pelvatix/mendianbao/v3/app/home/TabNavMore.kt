/*
 * Factory handed to naviToFragment that builds a new MoreFragment through its companion whenever
 * it is invoked.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.more.MoreFragment

internal class TabNavMore(private val companion: MoreFragment.Companion): () -> MoreFragment {
    override fun invoke(): MoreFragment {
        return companion.newInstance()
    }
}
