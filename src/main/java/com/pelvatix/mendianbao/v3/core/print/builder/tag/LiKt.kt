/*
 * Two ways to add a Ul item: li makes one weight-1 cell from builder, while lr lets init append
 * several cells.
 */
@file:JvmName("LiKt")

package com.pelvatix.mendianbao.v3.core.print.builder.tag

import com.pelvatix.mendianbao.v3.common.printer.job.TextFont

fun Ul.li(
    marker: String = this.marker,
    font: TextFont = this.font,
    builder: () -> String
) {
    val li = Li(marker, pageSpec, font)
    li.append(Column(builder(), 1))
    // Each item is built and appended at once, so lines follow call order.
    append(li.build())
}

fun Ul.lr(
    marker: String = this.marker,
    font: TextFont = this.font,
    init: Li.() -> Unit
) {
    val li = Li(marker, pageSpec, font)
    li.init()
    append(li.build())
}
