/*
 * Adds one aligned row to a block: init fills the cells, then the row is built and appended once.
 */
@file:JvmName("RowKt")

package com.pelvatix.mendianbao.v3.core.print.builder.tag

import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.print.builder.BaseBlockBuilder

fun BaseBlockBuilder.row(font: TextFont = this.font, init: Row.() -> Unit) {
    val row = Row(pageSpec, font)
    row.init()
    append(row.build())
}
