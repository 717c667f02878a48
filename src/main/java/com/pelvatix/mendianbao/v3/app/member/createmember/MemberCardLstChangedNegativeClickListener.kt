/*
 * Serves as a MessageDialog negative-button callback that only dismisses the dialog.
 */
package com.pelvatix.mendianbao.v3.app.member.createmember

import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog

class MemberCardLstChangedNegativeClickListener : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.dismiss()
    }
}
