/*
 * Reusable dialog action that just dismisses whichever MessageDialog it is given.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog

internal object WarningDialogDismiss : (MessageDialog) -> Unit {
    override fun invoke(it: MessageDialog) {
        it.dismiss()
    }
}
