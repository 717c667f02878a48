/*
 * Base for print-content builders that adds two shortcuts. The ! operator turns a string resource
 * id into its text, and % fills a format string. Together they allow expressions like !R.string.x
 * % value.
 */
package com.pelvatix.mendianbao.v3.core.print.builder

import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.CoreContext

open class PrintContent(
    // Just for getting string
    protected val context: CoreContext,
    pageSpec: PageSpec,
    font: TextFont = TextFont.NORMAL,
) : BaseBlockBuilder(pageSpec, font) {

    fun not(resId: Int) = context.appContext.getString(resId)

    /**
     * Int.not() and not(Int) would both compile to not(int), so the operator gets its own JVM
     * name.
     */
    @JvmName("notResource")
    operator fun Int.not(): String = not(this)

    operator fun String.rem(text: String) = String.format(this, text)
    operator fun String.rem(text: Array<String>) = String.format(this, *text)
}
