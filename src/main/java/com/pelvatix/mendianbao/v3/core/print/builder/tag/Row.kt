/*
 * Collects cells in append order, then on build aligns them with alignColumn using the font's
 * width and the page's line capacity, and wraps the result as one Text line in that font.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.tag

import com.pelvatix.mendianbao.v3.common.printer.job.Line
import com.pelvatix.mendianbao.v3.common.printer.job.Text
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.RowBuilder
import com.pelvatix.mendianbao.v3.core.print.builder.util.alignColumn

open class Row(val pageSpec: PageSpec, val font: TextFont) : RowBuilder {
    /**
     * Protected so Li can rewrite the first cell before alignment.
     */
    protected val columns = mutableListOf<Column>()
    override fun append(column: Column) {
        columns.add(column)
    }

    override fun build(): Line {
        val text = alignColumn(columns, font.width, pageSpec.lineCapacity)
        return Text(font, text)
    }
}
