/*
 * Shows a waiting dialog for a scan-code payment result. It queries the result as soon as it opens
 * and offers re-check, manual recording and cancel buttons. Window setup, paid-order listening and
 * non-cancelability match the face-pay dialog. On ABCP POS a checkout event uploads the trade with
 * payType and barCode and closes. Elsewhere, a checked-out or new order closes it. dismiss also
 * closes any open ManualRecordDialog so it does not outlive this one.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.face.payresult.PayType
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.BaseLifeCycleAwareDialog
import com.pelvatix.mendianbao.v3.app.glide.GlideApp
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.NewOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * qrCodeType and autoCheckoutOnManualRecord are only forwarded to ManualRecordDialog and
 * addManualRecord. barCode defaults to empty and payType to Other.
 */
class QueryPayResultDialog(
        context: Context,
        private val orderViewModel: OrderViewModel,
        private val qrCodeType: QrCodeType,
        private val autoCheckoutOnManualRecord: Boolean,
        private val showManualRecord: Boolean = true,
        private val payType: PayType =  PayType.Other, //支付方式
        private val barCode: String = "",  // 付款码
        private val abcpViewModel: ABCPViewModel? = null,
        private val dimissListener: (() -> Unit)? = null
) : BaseLifeCycleAwareDialog(context, R.style.common_dialog) {
    /**
     * Created on the first manual-record tap and reused on later taps.
     */
    private var manualRecordDialog: ManualRecordDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_query_pay_result)
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(MATCH_PARENT, dpToPx(context, 600).toInt())
        orderViewModel.setListenOrderPaidMessage(true)
        setCancelable(false)
        init()
    }

    /**
     * Unlike the face-pay dialog, only abcpCheckOutEvent is cleared here.
     */
    override fun dismiss() {
        orderViewModel.setListenOrderPaidMessage(false)
        orderViewModel.abcpCheckOutEvent.value = null
        manualRecordDialog?.dismiss()
        super.dismiss()
    }

    private fun init() {
        initView()
        bindModel()
    }

    private fun initView() {
        // Cleared before bindModel observes it, so a success left over from an earlier payment is
        // not replayed to AbcpCheckoutObserver, which would upload it and close the dialog at
        // once.
        orderViewModel.abcpCheckOutEvent.value = null
        GlideApp.with(context)
                .load(R.drawable.ic_checkout_pay_waiting)
                .into(findViewById(R.id.iv_pay_waiting))

        findViewById<TextView>(R.id.tv_price).apply {
            text = orderViewModel.getOrderValue().totalUnpaidAmount.toPlainString()
        }

        //人脸支付或不要求人工确认时隐藏人工确认
        if(!showManualRecord || payType == PayType.face){
            findViewById<RelativeLayout>(R.id.vg_dpoqpr_manual_record)?.apply {
                visibility = View.GONE
            }
        }

        // 查询结果
        orderViewModel.queryQrCodePayResult()

        // The same query made on open can be repeated on demand from the check button.
        findViewById<LinearLayout>(R.id.vg_dpoqpr_check).setOnClickListener {
            orderViewModel.queryQrCodePayResult()
        }

        // The listener is attached even when the view was hidden above. It then cannot be tapped.
        findViewById<RelativeLayout>(R.id.vg_dpoqpr_manual_record).setOnClickListener {
            if (manualRecordDialog == null) {
                manualRecordDialog = ManualRecordDialog(context, qrCodeType) {
                    // Once the manual record is confirmed, it is added with the stored type and
                    // auto-checkout flag, and this dialog closes, which also dismisses the child
                    // dialog.
                    orderViewModel.addManualRecord(qrCodeType,autoCheckoutOnManualRecord)
                    dismiss()
                }
            }

            manualRecordDialog?.show()
        }

        // Cancel notifies the caller, clears the loading flag and closes.
        findViewById<RelativeLayout>(R.id.vg_dpoqpr_cancel).setOnClickListener {
            dimissListener?.invoke()
            orderViewModel.loading?.value = false
            this.dismiss()
        }
    }

    private fun bindModel() {
        orderViewModel.orderChangedEvent
                .observe(this, OrderObserver())
        // 收款成功
        orderViewModel.abcpCheckOutEvent
                .observe(this, AbcpCheckoutObserver())
    }

    /**
     * Closes on checkout or new-order events only when not on ABCP POS. On ABCP POS,
     * AbcpCheckoutObserver handles closing.
     */
    inner class OrderObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            if (t is CheckoutOrderEvent || t is NewOrderEvent) {
                if (!ABCPProvider.isAbcpPos())
                    dismiss()
            }
        }
    }

    // 收款成功
    inner class AbcpCheckoutObserver : Observer<OrderModel> {
        /**
         * Null values come from the resets in initView and dismiss and are skipped. The upload
         * passes payType's name and barCode but no face token.
         */
        override fun onChanged(t: OrderModel?) {
            if (t == null) return
            if (ABCPProvider.isAbcpPos()) {
                abcpViewModel?.uploadTradeResult(t, payType.name,barCode)
                dismiss()
            }
        }
    }





}
