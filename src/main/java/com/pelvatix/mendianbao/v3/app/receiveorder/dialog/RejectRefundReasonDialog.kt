/*
 * Collects a reason for rejecting a refund on a received order and sends it. It follows the same
 * flow as the order rejection dialog, with one difference: the server answers with a Boolean and
 * nothing is printed. Reasons are loaded with the same REJECT_TAKEOUT_REASON filter when the
 * dialog is created. Confirming validates the field, runs RejectRefundUseCase and shows a loading
 * state until the observer hides it. Dismissing disposes both use cases.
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
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.RejectRefundUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.RejectRefundParams

class RejectRefundReasonDialog(
  context: Context,
  private val mOrder: RecvOrderModel
) : BaseReasonSelectDialog(context, mOrder.orderId) {

  /**
   * Optional: without it, a success still closes the dialog and a false still shows the error.
   */
  private var mListener: OnRejectRefundListener? = null

  private val mRejectRefundUseCase = App.service.create { RejectRefundUseCase(it) }
  private val mGetOrderNoteListUseCase = App.service.create { GetOrderNoteLstUseCase(it) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    init()
  }

  /**
   * Only the order key and the reason text are sent; there is no paper width here.
   */
  override fun onConfirmClick() {
    if (!validate()) return
    mRejectRefundUseCase.execute(
        RejectRefundObserver(),
        RejectRefundParams(mOrder.orderKey!!, findViewById<EditText>(R.id.et_reason).text.toString())
    )
    showLoading()
  }

  /**
   * The success path in RejectRefundObserver closes the dialog through here too, so both use cases
   * are released on every close.
   */
  override fun dismiss() {
    mRejectRefundUseCase.dispose()
    mGetOrderNoteListUseCase.dispose()
    super.dismiss()
  }

  fun setOnRejectRefundListener(listener: OnRejectRefundListener) {
    mListener = listener
  }

  /**
   * Called from onCreate so the title and the reasons are set after the base dialog has its views.
   */
  private fun init() {
    setTitle(R.string.c_recv_order_reject_refund_reason)
    mGetOrderNoteListUseCase.execute(
        OrderNoteObserver(),
        GetOrderNoteLstUseCase.Params(
            filter = setOf(OrderNoteType.REJECT_TAKEOUT_REASON)
        )
    )
  }

  /**
   * Same rule as the order dialog: only a zero-length reason is refused, so spaces pass, and the
   * message is specific to refunds.
   */
  private fun validate(): Boolean {
    if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_reason).text.toString())) {
      showError(R.string.msg_recv_order_reject_refund_reason_empty)
      return false
    }
    return true
  }

  private inner class RejectRefundObserver : DefaultObserver<Boolean>() {

    /**
     * The listener receives the Boolean from the server. A false keeps the dialog open with an
     * error, as onError does.
     */
    override fun onNext(t: Boolean) {
      super.onNext(t)
      hideLoading()
      mListener?.onOrderReject(t)
      if (t) dismiss() else showError(R.string.c_error_service_failed)
    }

    /**
     * The loading state is cleared and the dialog stays open, so the user can retry.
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
     * If the reasons fail to load, only the error is shown; the user can still type a reason and
     * confirm.
     */
    override fun onError(t: Throwable) {
      super.onError(t)
      handleError(context, t)
    }
  }

  /**
   * Called with both true and false, so an implementation must check the value before treating the
   * refund as rejected.
   */
  interface OnRejectRefundListener {

    fun onOrderReject(success: Boolean)
  }

  companion object {

    private const val LOG_TAG = "RejectRefundReasonDialog"
  }
}
