package com.pelvatix.mendianbao.v3.pos.printer

import printer.impl.BasePrinter

/**
 * Callers check isInitialized before using the printer from getPrinter.
 */
interface HasPrinter {
    /**
     * Returns the printer.
     */
    val printer: BasePrinter

    /**
     * Check whether a pos type is initialized if it is necessary to do it before use.
     */
    fun isInitialized(): Boolean
}
