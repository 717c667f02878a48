/*
 * One row cell: its text plus the weight used for alignment.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.tag

data class Column(val text: String, val weight: Int)
