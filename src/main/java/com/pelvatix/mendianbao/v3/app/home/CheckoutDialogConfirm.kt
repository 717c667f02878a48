/*
 * Confirm handler for the checkout warning dialog: it closes the dialog, replaces the current
 * order with a new one, then opens flash pay.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog

internal class CheckoutDialogConfirm(private val listener: TabNavigationListener) : (MessageDialog) -> Unit {
    override fun invoke(it: MessageDialog) {
        it.dismiss()
        listener.activity.orderViewModel.newOrder()
        listener.activity.naviToFlashPay()
    }
}
