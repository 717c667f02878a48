/*
 * Opens the cash box when a view is clicked; the clicked view is ignored.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.view.View

import com.pelvatix.mendianbao.v3.app.misc.CashBox

private object OpenCashBoxAction : (View) -> Unit {
    override fun invoke(view: View) {
        CashBox.open()
    }
}
