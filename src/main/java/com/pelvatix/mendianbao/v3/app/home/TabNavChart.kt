/*
 * Factory handed to naviToFragment that builds a new ChartFragment through its companion whenever
 * it is invoked.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.chart.ChartFragment

internal class TabNavChart(private val companion: ChartFragment.Companion): () -> ChartFragment {
    override fun invoke(): ChartFragment {
        return companion.newInstance()
    }
}
