/*
 * Starts a list block sharing this page spec, runs initBlock to add items, then copies its built
 * lines here; unlike div, no separator follows.
 */
@file:JvmName("UlKt")

package com.pelvatix.mendianbao.v3.core.print.builder.tag

import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.print.builder.BaseBlockBuilder

fun BaseBlockBuilder.ul(
    marker: String = "",
    font: TextFont = this.font,
    initBlock: Ul.() -> Unit
) {
    val ul = Ul(marker, pageSpec, font)
    ul.initBlock()
    appendAll(ul.build())
}
