/*
 * Factory handed to naviToFragment that builds a new BillFragment through its companion whenever
 * it is invoked.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.bill.BillFragment

internal class TabNavBill(private val companion: BillFragment.Companion): () -> BillFragment {
    override fun invoke(): BillFragment {
        return companion.newInstance()
    }
}
