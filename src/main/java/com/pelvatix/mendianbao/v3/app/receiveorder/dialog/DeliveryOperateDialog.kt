/*
 * Action menu for a received order's delivery. The header shows the order id, the negative header
 * button is hidden and the positive one only closes the dialog. The add-tips and cancel buttons
 * each notify the caller's OnOperateClickListrner and then dismiss, so the caller decides what
 * each action does.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel

class DeliveryOperateDialog(context: Context,
                            private val order: RecvOrderModel,
                            private val listener: OnOperateClickListrner) : Dialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_recv_delivery_operate)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_dialog_header_subtitle).text = order.orderId
        findViewById<Button>(R.id.btn_dialog_header_negative).visibility = View.GONE
        findViewById<TextView>(R.id.tv_dialog_header_title).text = not(R.string.c_delivery_operate)
        findViewById<Button>(R.id.btn_dialog_header_positive).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_dialog_operate_addtips).setOnClickListener {
            // The callback runs first, and the dialog closes afterwards unless the callback
            // throws.
            listener.onAddTipsClick()
            dismiss()
        }
        findViewById<Button>(R.id.btn_dialog_operate_cancel).setOnClickListener {
            listener.onCancelClick()
            dismiss()
        }
    }


    /**
     * Callbacks for the two action buttons. Neither receives the order, so the implementer must
     * already hold it.
     */
    interface OnOperateClickListrner {
        fun onAddTipsClick()
        fun onCancelClick()
    }
}
