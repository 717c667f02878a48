/*
 * Cancel handler for the checkout warning dialog: it closes the dialog, then clears the home
 * activity's state.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog

internal class CheckoutDialogCancel(private val listener: TabNavigationListener) : (MessageDialog) -> Unit {
    override fun invoke(it: MessageDialog) {
        it.dismiss()
        listener.activity.clearState()
    }
}
