/*
 * Factory handed to naviToFragment that builds a new ReceiveOrderFragment through its companion
 * object whenever it is invoked.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderFragment

internal class TabNavReceiveOrder(private val companion: ReceiveOrderFragment.Companion): () -> ReceiveOrderFragment {
    override fun invoke(): ReceiveOrderFragment {
        return companion.newInstance()
    }
}
