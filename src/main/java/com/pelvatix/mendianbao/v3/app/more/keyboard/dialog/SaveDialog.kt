/*
 * A modal confirmation dialog that asks whether to save changes to the custom keyboard. The caller
 * passes two optional callbacks, one for cancel and one for save. Either button runs its callback,
 * if one was given, and then closes the dialog.
 */
package com.pelvatix.mendianbao.v3.app.more.keyboard.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not

class SaveDialog
(context: Context, private val cancelListener: (() -> Unit)? = null, private val saveListener: (() -> Unit)? = null) : Dialog(context, R.style.common_dialog) {

    private val baseContext: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message)
        setCanceledOnTouchOutside(false)
        initView()
    }

    override fun dismiss() {
        // Closing is skipped once the host activity is destroyed, so a late button press does
        // nothing instead of tearing down a window whose activity is gone.
        if (!(baseContext as Activity).isDestroyed)
            super.dismiss()
    }

    private fun initView() {
        val headerTitle = findViewById<TextView>(R.id.tv_partial_dialog_header_title)
        val header = findViewById<TextView>(R.id.tv_message_dialog_message)
        headerTitle.text = R.string.c_more_custom_keyboard_save_notice_title.not()
        header.text = R.string.c_more_custom_keyboard_save_notice.not()

        // Each callback runs before the dialog closes, so work started by the callback happens
        // while the dialog is still showing.
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            saveListener?.invoke()
            dismiss()
        }
    }
}
