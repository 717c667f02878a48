/*
 * Creates a CheckoutPrintContent, runs init on it as receiver, and returns it. Callers then read
 * the lines with build().
 */
package com.pelvatix.mendianbao.v3.core.print.builder.checkout

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec

internal inline fun checkoutPrintContent(
    context: CoreContext,
    pageSpec: PageSpec,
    init: CheckoutPrintContent.() -> Unit
): CheckoutPrintContent {
    val builder = CheckoutPrintContent(context, pageSpec)
    // init runs to completion before return, so every line it appends is already in place.
    builder.init()
    return builder
}
