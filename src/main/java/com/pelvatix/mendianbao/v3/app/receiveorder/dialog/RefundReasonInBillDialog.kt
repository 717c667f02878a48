/*
 * Dialog that collects a reason for refunding an order inside its bill and then submits the
 * refund. When created, it fetches reject-food reason notes and passes them to the base reason
 * picker. Confirming checks that the reason field is not empty, then sends the order key, the
 * reason and the printer page width as a refund request. On success it prints any returned
 * content, notifies both listeners and closes. Dismissing disposes both use cases.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.EditText

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.bill.detail.BillDetailDialog
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.RefundInBillFromCloudUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundInBillModel
import com.pelvatix.mendianbao.v3.core.print.printer.PrinterManager
import com.pelvatix.mendianbao.v3.core.service.recvorder.RefundInBillFromCloudParams

/**
 * mOrder provides the order key, both to the base dialog and to the refund request, and its
 * orderSubType to the follow-up print call.
 */
class RefundReasonInBillDialog(context: Context, private val mOrder: OrderModel) : BaseReasonSelectDialog(context, mOrder.saasOrderKey) {
    private val mGetOrderNoteListUseCase: GetOrderNoteLstUseCase = App.service.create { GetOrderNoteLstUseCase(it) }
    private val mRefundInBillFromCloudUseCase: RefundInBillFromCloudUseCase = App.service.create { RefundInBillFromCloudUseCase(it) }
    /**
     * Assigned once in the init block; used for the page width and for all printing.
     */
    private val printManager: PrinterManager

    /**
     * Told via onDisposed after a successful refund, before the refund listener.
     */
    private var mListener: BillDetailDialog.OnModifyOrderListener? = null

    private var mOnRefundReasonInBillListener: OnRefundReasonInBillListener? = null

    fun setModifyOrderListener(listener: BillDetailDialog.OnModifyOrderListener) {
        mListener = listener
    }

    fun setRefundReasonInBillListener(listener: OnRefundReasonInBillListener) {
        mOnRefundReasonInBillListener = listener
    }

    init {
        printManager = App.service.printerManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Disposing here is the only release of the two use cases in this class; it runs on every
     * dismiss, including the one after a successful refund.
     */
    override fun dismiss() {
        mGetOrderNoteListUseCase.dispose()
        mRefundInBillFromCloudUseCase.dispose()
        super.dismiss()
    }

    /**
     * Only notes of type REJECT_FOOD_REASON are requested; OrderNoteObserver receives the result.
     */
    private fun init() {
        setTitle(R.string.c_recv_order_cancel_order_reason)
        mGetOrderNoteListUseCase.execute(OrderNoteObserver(),
                GetOrderNoteLstUseCase.Params(
                        filter = setOf(OrderNoteType.REJECT_FOOD_REASON)
                ))
    }

    /**
     * If getPrinterPageSize returns null, the width is sent as "80"; otherwise its value is cut to
     * an Int and sent as a string. Loading is shown only after the request starts.
     */
    override fun onConfirmClick() {
        if (!validate()) return
        val pageSize = printManager.getPrinterPageSize()
        mRefundInBillFromCloudUseCase.execute(RefundInBillObserver(),
                RefundInBillFromCloudParams(
                        mOrder.saasOrderKey,
                        findViewById<EditText>(R.id.et_reason).text.toString(),
                        (if (pageSize != null) pageSize.value.toInt() else 80).toString()
                ))
        showLoading()
    }

    /**
     * TextUtils.isEmpty checks only for zero length, so a reason of just spaces passes.
     */
    private fun validate(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_reason).text.toString())) {
            showError(R.string.msg_recv_order_cancel_order_reason_empty)
            return false
        }

        return true
    }

    private inner class OrderNoteObserver : DefaultObserver<List<OrderNoteModel>>() {

        override fun onNext(orderNoteModels: List<OrderNoteModel>) {
            super.onNext(orderNoteModels)
            Log.v(LOG_TAG, "OrderNoteObserver: onNext(): orderNoteModels = $orderNoteModels")
            renderReasons(orderNoteModels)
        }

        override fun onError(exception: Throwable) {
            super.onError(exception)
            // On failure no reasons are rendered, but the dialog stays open.
            context.handleError(exception)
        }

    }

    /**
     * On success the steps run in order: hide loading, print, notify mListener, notify the refund
     * listener, then dismiss.
     */
    private inner class RefundInBillObserver : DefaultObserver<RefundInBillModel>() {
        override fun onNext(refundInBillModel: RefundInBillModel) {
            super.onNext(refundInBillModel)
            hideLoading()
            // printContent is printed only when printLst is not null, so a response with text but
            // no list prints nothing.
            if (refundInBillModel.printLst != null) {
                printManager.printContents(refundInBillModel.printLst!!)
                printString(refundInBillModel.printContent)
            }
            mListener?.onDisposed()
            mOnRefundReasonInBillListener?.onRefundReasonInBill()
            dismiss()
        }

        /**
         * Wraps non-empty content as one model keyed "printer_key_front" and prints it with the
         * order's sub type; null or empty content is skipped.
         */
        private fun printString(content: String?) {
            if (!TextUtils.isEmpty(content)) {
                PrintJob.fromHllFontContent(content!!, 1)
                val contentModels: MutableList<PrintContentModel> = ArrayList()
                contentModels.add(PrintContentModel("printer_key_front", PrintJob.fromHllFontContent(content, 1)))
                printManager.printContents(contentModels, orderSubType = mOrder.orderSubType)
            }
        }

        /**
         * Hides loading and reports the error; the dialog stays open so the user can confirm
         * again.
         */
        override fun onError(exception: Throwable) {
            super.onError(exception)
            hideLoading()
            context.handleError(exception)
        }

    }

    /**
     * Lets the host react after a refund succeeds, just before the dialog closes.
     */
    interface OnRefundReasonInBillListener {

        fun onRefundReasonInBill()

    }

    companion object {
        private val LOG_TAG = "RefundReasonInBillDialog"
    }
}
