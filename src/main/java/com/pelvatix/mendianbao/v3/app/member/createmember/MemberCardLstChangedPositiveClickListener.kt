/*
 * Serves as a MessageDialog positive-button callback that goes ahead with creating the member
 * after the card list changed.
 */
package com.pelvatix.mendianbao.v3.app.member.createmember

import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog

class MemberCardLstChangedPositiveClickListener(
        private val observer: CreateMemberActivity.MemberCardLstChangedObserver
) : (MessageDialog) -> Unit {

    /**
     * The member creation request starts before the dialog closes.
     */
    override fun invoke(dialog: MessageDialog) {
        observer.activity.createMember()
        dialog.dismiss()
    }
}
