/*
 * Appends a Cut job to a block builder, after the lines appended before it.
 */
@file:JvmName("CutKt")

package com.pelvatix.mendianbao.v3.core.print.builder.tag

import com.pelvatix.mendianbao.v3.common.printer.job.Cut
import com.pelvatix.mendianbao.v3.core.print.builder.BaseBlockBuilder

fun BaseBlockBuilder.cutPage() {
    append(Cut)
}
