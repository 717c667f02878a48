/*
 * A print job is an ordered list of lines plus a copy count; fromHllFontContent is a Java-callable
 * static parser for tagged text.
 */
package com.pelvatix.mendianbao.v3.common.printer.job

import java.io.Serializable

import kotlin.jvm.JvmStatic

open class PrintJob(var lines: List<Line>, var copies: Int) : Serializable {
    companion object {
        @JvmStatic
        fun fromHllFontContent(content: String, copies: Int = 1): PrintJob {
            return buildPrintJobFromHllFormat(content, copies)
        }
    }
}
