/*
 * Asks the user for a refund reason for one received order, sends the refund, then prints the
 * results. On create it requests the refund-reason notes and hands them to the inherited
 * renderReasons. Confirm first checks that the reason text is not empty. It then runs
 * RefundUseCase and shows a loading state, which RefundObserver clears on both success and error.
 * On success it prints checkout and kitchen receipts, tells the listener and dismisses. Dismissing
 * always disposes both use cases.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.misc.policy.BizPolicy
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.receiveorder.recvOrderCheckoutPrint
import com.pelvatix.mendianbao.v3.app.receiveorder.recvOrderKitchenPrint
import com.pelvatix.mendianbao.v3.app.receiveorder.util.Const
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.RefundUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.RefundParams

class RefundReasonDialog(context: Context,
                         private val mOrder: RecvOrderModel,
                         private val printViewModel: PrinterViewModel) : BaseReasonSelectDialog(context, mOrder.orderId) {

    /**
     * Only one listener is kept. If it is null, a successful refund simply closes the dialog.
     */
    private var mListener: OnRefundListener? = null

    /**
     * These are created per dialog instance and disposed in dismiss, so they must not be reused
     * after the dialog closes.
     */
    private val mGetOrderNoteListUseCase: GetOrderNoteLstUseCase = App.service.create(::GetOrderNoteLstUseCase)
    private val mRefundUseCase: RefundUseCase = App.service.create(::RefundUseCase)

    internal val mPolicy = BizPolicy.instance

    private val printManager = App.service.printerManager

    companion object {
        private const val LOG_TAG = "RefundReasonDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onConfirmClick() {
        if(!validate()) return
        // mOrder.orderKey!! throws if the order has no key. The page size is the printer's size
        // for this order subtype as an Int, falling back to 80 when any step of the lookup yields
        // null.
        mRefundUseCase.execute(RefundObserver(), RefundParams(
                mOrder.orderKey!!,
                findViewById<EditText>(R.id.et_reason).text.toString(),
                printManager.getPrinterPageSize(OrderSubType.fromValue(mOrder.orderSubtype))?.value?.toInt()?:80))
        showLoading()
    }

    /**
     * Runs on both a user close and the automatic close after a successful refund. The use cases
     * are disposed before the window goes away.
     */
    override fun dismiss() {
        mGetOrderNoteListUseCase.dispose()
        mRefundUseCase.dispose()

        super.dismiss()
    }

    private fun init() {
        findViewById<TextView>(R.id.tv_dialog_header_title).setText(R.string.c_recv_order_refund_reason)
        // Only notes of type REFUND_REASON are requested.
        mGetOrderNoteListUseCase.execute(OrderNoteObserver(), GetOrderNoteLstUseCase.Params(
                filter = setOf(OrderNoteType.REFUND_REASON)))
    }

    private inner class OrderNoteObserver : DefaultObserver<List<OrderNoteModel>>() {
        override fun onNext(orderNoteModels: List<OrderNoteModel>) {
            super.onNext(orderNoteModels)
            renderReasons(orderNoteModels)
        }

        /**
         * No loading state was shown for this request, so the error is only reported.
         */
        override fun onError(exception: Throwable) {
            super.onError(exception)
            handleError(context, exception)
        }
    }

    inner class RefundObserver : DefaultObserver<RefundModel>(){
        override fun onNext(refundModel: RefundModel) {
            super.onNext(refundModel)
            hideLoading()
            // The trailing block prints the refund text and then the canal text. printRefundInfo
            // skips either one when it is null or empty.
            recvOrderCheckoutPrint(printViewModel, mOrder.orderSubtype,
                    Const.Actions.REFUND_ORDER_ACTION,
                    refundModel.mOrderStatus,
                    refundModel.mPayStatus,
                    mPolicy,
                    mOrder.orderKey!!){
                printRefundInfo(refundModel.mPrintText)
                printRefundInfo(refundModel.canalPrintText)
            }

            // Kitchen printing happens only when the print list is non-null and has at least one
            // entry.
            if(refundModel.mPrintList != null && refundModel.mPrintList!!.size>0){
                recvOrderKitchenPrint(printViewModel,
                        mOrder.orderSubtype,
                        Const.Actions.REFUND_ORDER_ACTION,
                        refundModel.mOrderStatus,
                        refundModel.mPayStatus,
                        mPolicy,
                        refundModel.mPrintList!!,
                        mOrder.orderKey)
            }

            // The listener runs before dismiss, while the dialog is still showing.
            mListener?.onRefund(refundModel)
            dismiss()
        }

        override fun onError(exception: Throwable) {
            super.onError(exception)
            hideLoading()
            handleError(context, exception)
        }
    }

    fun setOnOrderRejectListener(listener: OnRefundListener) {
        this.mListener = listener
    }

    interface OnRefundListener {
        fun onRefund(rejectModel: RefundModel)
    }

    /**
     * TextUtils.isEmpty checks only for zero length, so a reason made of spaces passes, while an
     * empty field shows the error and stops the refund.
     */
    private fun validate(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_reason).getText().toString())) {
            showError(R.string.msg_recv_order_refund_reason_empty)
            return false
        }
        return true
    }

    /**
     * Wraps the text in a single content entry keyed "printer_key_front" and sends it to the
     * printer manager for this order's subtype.
     */
    fun printRefundInfo(printText:String?){
        if (printText == null || printText.isEmpty()) return

        val content = PrintJob.fromHllFontContent(printText, 1)
        val list : MutableList<PrintContentModel> = ArrayList()
        list.add(PrintContentModel("printer_key_front", PrintJob.fromHllFontContent(printText, 1)))
        printManager.printContents(list,
                orderSubType = OrderSubType.fromValue(mOrder.orderSubtype))
    }
}
