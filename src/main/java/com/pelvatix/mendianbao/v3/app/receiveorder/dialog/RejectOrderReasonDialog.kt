/*
 * Collects a reason for rejecting a received order, sends the rejection and prints whatever text
 * the server returns for it. When the dialog is created it requests the notes of type
 * REJECT_TAKEOUT_REASON and passes them to renderReasons from the base dialog. Confirming checks
 * the reason field, then runs RejectOrderUseCase with the order key, the reason and a paper width,
 * and shows a loading state until one of the observer callbacks hides it. A successful reply is
 * printed, passed to the listener and closes the dialog, and closing disposes both use cases.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.EditText

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.RejectOrderUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RejectModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.RejectOrderParams

class RejectOrderReasonDialog(
  context: Context,
  private val mOrder: RecvOrderModel
) : BaseReasonSelectDialog(context, mOrder.orderId) {

  /**
   * Optional: if it is never set, a rejection still completes and the dialog still closes, just
   * without a callback.
   */
  private var mListener: OnOrderRejectListener? = null

  private val mGetOrderNoteListUseCase = App.service.create { GetOrderNoteLstUseCase(it) }
  private val mRejectOrderUseCase = App.service.create { RejectOrderUseCase(it) }

  private val printManager = App.service.printerManager
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    init()
  }

  /**
   * Every path that closes the dialog comes through here, including the success path in
   * RejectOrderObserver, so both use cases are always released with it.
   */
  override fun dismiss() {
    mGetOrderNoteListUseCase.dispose()
    mRejectOrderUseCase.dispose()
    super.dismiss()
  }

  fun setOnOrderRejectListener(listener: OnOrderRejectListener) {
    mListener = listener
  }

  /**
   * Validation comes first so an empty reason is never sent.
   */
  override fun onConfirmClick() {
    if (!validate()) return
    // The third value is the paper width as text, taken from the printer page size for the order's
    // subtype; a value of 58 becomes "58", and a null at any step of the chain falls back to "80".
    mRejectOrderUseCase.execute(
        RejectOrderObserver(),
        RejectOrderParams(
            mOrder.orderKey!!,
            findViewById<EditText>(R.id.et_reason).text.toString(),
            printManager.getPrinterPageSize(OrderSubType.fromValue(mOrder.orderSubtype))?.value?.toInt()?.toString() ?: "80"
        )
    )
    // Both RejectOrderObserver callbacks call hideLoading, so the loading state ends on success
    // and on failure alike.
    showLoading()
  }

  /**
   * Runs from onCreate, after the base dialog is set up, so the title and the rendered reasons
   * have views to go into.
   */
  private fun init() {
    setTitle(R.string.c_recv_order_cancel_order_reason)

    mGetOrderNoteListUseCase.execute(
        OrderNoteObserver(),
        GetOrderNoteLstUseCase.Params(
            filter = setOf(OrderNoteType.REJECT_TAKEOUT_REASON)
        )
    )
  }

  /**
   * TextUtils.isEmpty only checks length, so a reason made only of spaces passes.
   */
  private fun validate(): Boolean {
    if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_reason).text.toString())) {
      showError(R.string.msg_recv_order_cancel_order_reason_empty)
      return false
    }
    return true
  }

  /**
   * A null or empty text prints nothing. Otherwise the text is wrapped under the key
   * "printer_key_front" and sent to the printer chosen for the order's subtype.
   */
  private fun printRejectContent(content: String?) {
    if (content != null && content.isNotEmpty()) {
      PrintJob.fromHllFontContent(content, 1)
      val printContents = mutableListOf<PrintContentModel>()
      printContents.add(PrintContentModel("printer_key_front", PrintJob.fromHllFontContent(content, 1)))

      printManager.printContents(
          printContents,
          orderSubType = OrderSubType.fromValue(mOrder.orderSubtype)
      )
    }
  }

  private inner class RejectOrderObserver : DefaultObserver<RejectModel>() {

    /**
     * The two texts are printed one after the other, and either may be skipped if it is empty. The
     * listener is then notified before dismiss disposes the use cases.
     */
    override fun onNext(t: RejectModel) {
      super.onNext(t)
      hideLoading()
      printRejectContent(t.mPrintText)
      printRejectContent(t.canalPrintText)
      mListener?.onOrderReject(t)
      dismiss()
    }

    /**
     * The dialog stays open, with the typed reason kept, so the user can confirm again.
     */
    override fun onError(t: Throwable) {
      super.onError(t)
      hideLoading()
      handleError(context, t)
    }
  }

  private inner class OrderNoteObserver : DefaultObserver<List<OrderNoteModel>>() {

    override fun onNext(t: List<OrderNoteModel>) {
      super.onNext(t)
      Log.v(LOG_TAG, "OrderNoteObserver: onNext(): orderNoteModels = $t")
      renderReasons(t)
    }

    /**
     * A failed reason load only reports the error, and the reason field can still be used for
     * confirming.
     */
    override fun onError(t: Throwable) {
      super.onError(t)
      handleError(context, t)
    }
  }

  interface OnOrderRejectListener {

    fun onOrderReject(rejectModel: RejectModel)
  }

  companion object {

    private const val LOG_TAG = "RejectOrderReasonDialog"
  }
}
