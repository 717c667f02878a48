/*
 * Collects print Lines in the order they are appended and formats BigDecimal amounts with exactly
 * two fraction digits. Subclasses fill the list through append/appendAll and read it back with
 * build.
 */
package com.pelvatix.mendianbao.v3.core.print.builder

import com.pelvatix.mendianbao.v3.common.printer.job.Line
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import java.math.BigDecimal
import java.text.DecimalFormat

abstract class BaseBlockBuilder(
    val pageSpec: PageSpec,
    override val font: TextFont
) : BlockBuilder, HasFont {

    private val lines: MutableList<Line> = arrayListOf()

    override fun append(line: Line) {
        lines.add(line)
    }

    override fun appendAll(lines: List<Line>) {
        this.lines.addAll(lines)
    }

    /**
     * Returns the backing list itself, so lines appended after build() also appear in the list it
     * returned.
     */
    override fun build(): List<Line> {
        return lines
    }

    /**
     * Always two fraction digits: 3 prints as 3.00, and 2.345 prints as 2.34 under DecimalFormat's
     * default half-even rounding.
     */
    private val priceFormat = DecimalFormat().apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 2
    }

    internal fun BigDecimal.formatDecimal(): String {
        return priceFormat.format(this)
    }

    /**
     * Both this function and the extension above compile to formatDecimal(BigDecimal) on the JVM,
     * so this one needs a distinct name.
     */
    @JvmName("formatDecimalOf")
    internal fun formatDecimal(value: BigDecimal): String = value.formatDecimal()
}
