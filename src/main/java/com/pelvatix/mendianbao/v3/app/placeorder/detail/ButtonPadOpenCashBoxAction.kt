/*
 * Stateless singleton button-pad callback that opens the cash box directly, with no view needed.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import com.pelvatix.mendianbao.v3.app.misc.CashBox

object ButtonPadOpenCashBoxAction : (() -> Unit) {

    override fun invoke() {
        CashBox.open()
    }
}
