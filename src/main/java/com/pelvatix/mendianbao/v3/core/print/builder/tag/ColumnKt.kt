/*
 * Adds one cell to a RowBuilder; builder runs immediately, so the cell text is fixed at call time.
 */
@file:JvmName("ColumnKt")

package com.pelvatix.mendianbao.v3.core.print.builder.tag

import com.pelvatix.mendianbao.v3.core.print.builder.RowBuilder

fun RowBuilder.column(weight: Int = 1, builder: () -> String) {
    val column = Column(builder(), weight)
    append(column)
}
