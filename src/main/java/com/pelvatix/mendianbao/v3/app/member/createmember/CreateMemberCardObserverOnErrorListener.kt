/*
 * When the error dialog is dismissed, calls decodeNext on the activity's mPopPopup, but only if it
 * is non-null.
 */
package com.pelvatix.mendianbao.v3.app.member.createmember

import android.content.DialogInterface

class CreateMemberCardObserverOnErrorListener(
        private val observer: CreateMemberActivity.CreateMemberCardObserver
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        observer.activity.mPopPopup?.decodeNext()
    }
}
