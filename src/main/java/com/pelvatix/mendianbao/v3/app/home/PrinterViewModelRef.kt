/*
 * Exposes the activity's printerViewModel as a get/set pair. set ignores null, so the field can be
 * replaced but never cleared.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel

internal class PrinterViewModelRef(private val activity: HomeActivity) {
    fun get(): PrinterViewModel? {
        return activity.printerViewModel
    }

    fun set(value: PrinterViewModel?) {
        if (value != null) activity.printerViewModel = value
    }
}
