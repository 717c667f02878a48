/*
 * Raised for a missing printer, keeping its key and naming it in the message.
 */
package com.pelvatix.mendianbao.v3.core.print.printer

class PrinterNotFoundException(val printerKey: String) : RuntimeException("Printer $printerKey not found")
