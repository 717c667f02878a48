/*
 * A row that prefixes its first cell with a marker before aligning all cells to the page width,
 * returning one Text line for Ul.li and Ul.lr.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.tag

import com.pelvatix.mendianbao.v3.common.printer.job.Line
import com.pelvatix.mendianbao.v3.common.printer.job.Text
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.util.alignColumn

class Li(private val marker: String, pageSpec: PageSpec, font: TextFont) :
    Row(pageSpec, font) {

    override fun build(): Line {
        // A row with no cells gets no marker; with cells "Tea" and "3" and marker "- ", the first
        // becomes "- Tea".
        if (columns.isNotEmpty()) {
            columns[0] = columns[0].copy(
                text = marker + columns[0].text
            )
        }
        return Text(font, alignColumn(columns, font.width, pageSpec.lineCapacity))
    }
}
