/*
 * Shows a confirmation dialog for deleting the current order and, on confirm, sends a delete
 * request keyed by saasOrderKey from localBillConfig. The left button runs the optional cancel
 * callback and closes. The right button starts the use case with an inner observer that shows a
 * loading dialog and handles the outcome. On a result and on an error alike, the local bill is
 * cleared and delSuccess runs before closing; on error, that last step is deferred into the
 * listener handed to handleError. Every close path goes through dismiss, which disposes the use
 * case first.
 */
package com.pelvatix.mendianbao.v3.app.bill.detail

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.bill.clearLocalBill
import com.pelvatix.mendianbao.v3.app.bill.localBillConfig
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.del.DeleteOrderUseCase
import com.pelvatix.mendianbao.v3.core.service.order.del.DeleteOrderParams

class DeleteOrderDialog(
        context: Context,
        private val cancel: (() -> Unit)? = null,
        private val delSuccess: (() -> Unit)? = null
) : Dialog(context, R.style.common_dialog) {

    /**
     * Disposed in dismiss below, which ties its lifetime to this dialog.
     */
    private val deleteOrderUseCase =
            App.service.create(::DeleteOrderUseCase)

    private val loadingDialog =
            LoadingDialog(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message)
        // A tap outside does not close it, but the back key still can, through dismiss, without
        // running the cancel callback.
        setCanceledOnTouchOutside(false)
        initView()
    }

    /**
     * Every close path ends here, including back-key cancel, so the use case is always disposed
     * before the window goes away.
     */
    override fun dismiss() {
        deleteOrderUseCase.dispose()
        super.dismiss()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text =
                not(R.string.c_more_custom_keyboard_save_notice_title)
        findViewById<TextView>(R.id.tv_message_dialog_message).text =
                not(R.string.c_bill_detail_delete_order)
        findViewById<Button>(R.id.btn_partial_dialog_header_right).text =
                not(R.string.c_bill_detail_delete_order_delete)

        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener {
            cancel?.invoke()
            dismiss()
        }

        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            deleteOrder()
        }
    }

    /**
     * When localBillConfig is null nothing is sent and the dialog stays open. Otherwise it returns
     * the result of execute, which the click listener ignores.
     */
    private fun deleteOrder() =
            localBillConfig?.let {
                val params = DeleteOrderParams(saasOrderKey = it.saasOrderKey)
                deleteOrderUseCase.execute(DeleteOrderObserver(), params)
            }

    inner class DeleteOrderObserver : DefaultObserver<Boolean>() {
        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(data: Boolean) {
            super.onNext(data)
            loadingDialog.dismiss()
            clearLocalBill()
            delSuccess?.invoke()
            dismiss()
        }

        /**
         * On failure the local bill is still cleared at once. delSuccess and closing run only from
         * the dismiss listener passed to handleError.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            clearLocalBill()
            context.handleError(throwable, DialogInterface.OnDismissListener {
                delSuccess?.invoke()
                dismiss()
            })
        }
    }
}
