/*
 * Opens the POS device's built-in cash drawer when it has one, and by default also the drawer
 * driven through the printer.
 */
package com.pelvatix.mendianbao.v3.app.misc

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer

object CashBox {
    fun open(openPrintCashBox: Boolean = true) {
        val pos = App.posManager.pos
        if (pos is HasCashDrawer) {
            pos.openCashDrawer()
        }
        if (openPrintCashBox) {
            App.service.printerManager.openCashBox()
        }
    }
}
