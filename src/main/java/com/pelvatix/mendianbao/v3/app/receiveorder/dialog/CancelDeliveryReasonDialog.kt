/*
 * Free-text reason dialog for cancelling an order's delivery. It hides the preset reason list from
 * the base layout, sets its own title and opens the keyboard on the text box. On confirm, it
 * passes the trimmed text to the caller's callback only if that text is not blank, and then
 * closes.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel

class CancelDeliveryReasonDialog(context: Context, private val order: RecvOrderModel, private val onReasonConfirmListener: (String) -> Unit) : BaseReasonSelectDialog(context, order.orderId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ScrollView>(R.id.sv_reason).visibility = View.GONE
        findViewById<TextView>(R.id.tv_dialog_header_title).setText(R.string.c_recv_order_cancel_delivery_reason)

        val et_reason = findViewById<EditText>(R.id.et_reason)
        ShowKeyboardHandler(et_reason).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200)
    }

    override fun onConfirmClick() {
        // A blank reason shows the error and leaves the dialog open. For example, "   " fails,
        // while "  late  " passes and reaches the listener as "late".
        if (!validate()) return
        val et_reason = findViewById<EditText>(R.id.et_reason)
        var reason = et_reason.text.toString()
        onReasonConfirmListener(reason.trim())
        dismiss()
    }

    /**
     * Trims before checking, so text made only of whitespace counts as empty.
     */
    private fun validate(): Boolean {
        val et_reason = findViewById<EditText>(R.id.et_reason)
        val reason = et_reason.text.toString()
        if (TextUtils.isEmpty(reason.trim())) {
            showError(R.string.msg_recv_order_cancel_reason_delivery_empty)
            return false
        }
        return true
    }
}
