/*
 * Provides the small DSL that print layouts are written in: printContent creates a PrintContent
 * for a page spec and runs the builder block on it, and inside the block p and split append Text
 * lines to a BaseBlockBuilder.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.util

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.job.Text
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.print.builder.BaseBlockBuilder
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.PrintContent

/**
 * Built once when this file is first loaded: one dash per unit of each page spec's line capacity,
 * and the same Text object is appended on every split call.
 */
val SEPARATOR_80 = Text(TextFont.NORMAL, buildSplit(PageSpec.PAGE_80.lineCapacity))
val SEPARATOR_58 = Text(TextFont.NORMAL, buildSplit(PageSpec.PAGE_58.lineCapacity))
val SEPARATOR_40 = Text(TextFont.NORMAL, buildSplit(PageSpec.PAGE_40.lineCapacity))

fun printContent(
    context: CoreContext,
    pageSpec: PageSpec,
    init: PrintContent.() -> Unit
): PrintContent {
    return PrintContent(context, pageSpec).also {
        it.init()
    }
}

/**
 * The font defaults to the builder's current font, and the lambda runs at once, not when the page
 * is printed.
 */
fun BaseBlockBuilder.p(
    font: TextFont = this.font,
    textBuilder: () -> String
) {
    append(Text(font, textBuilder()))
}

fun BaseBlockBuilder.p(
    font: TextFont = this.font,
    content: String
) {
    append(Text(font, content))
}

fun BaseBlockBuilder.split() {
    append(getDefaultSeparator(pageSpec.pageSize))
}

private fun getDefaultSeparator(pageSize: PageSize): Text {
    // Both label sizes share the 40 separator; since this when is an expression, any new PageSize
    // value needs its own branch here.
    return when (pageSize) {
        PageSize.SIZE_80 -> SEPARATOR_80
        PageSize.SIZE_58 -> SEPARATOR_58
        PageSize.LABEL_SIZE_60_40 -> SEPARATOR_40
        PageSize.LABEL_SIZE_40_30 -> SEPARATOR_40
    }
}
