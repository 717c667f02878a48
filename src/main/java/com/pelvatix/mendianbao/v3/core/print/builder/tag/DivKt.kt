/*
 * Nested content reuses the parent's page spec, so width limits match; only the font may differ.
 */
@file:JvmName("DivKt")

package com.pelvatix.mendianbao.v3.core.print.builder.tag

import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.print.builder.BaseBlockBuilder
import com.pelvatix.mendianbao.v3.core.print.builder.util.split

/**
 * 构建一个块并将其所有行追加到当前构建器，split 为 true 时在其后追加分隔
 */
fun BaseBlockBuilder.div(
    font: TextFont = this.font,
    split: Boolean = true,
    initBlock: Div.() -> Unit
) {
    val div = Div(pageSpec, font)
    // initBlock must run before build(), or the block's lines are not yet there to copy.
    div.initBlock()
    appendAll(div.build())
    if (split) {
        split()
    }
}
