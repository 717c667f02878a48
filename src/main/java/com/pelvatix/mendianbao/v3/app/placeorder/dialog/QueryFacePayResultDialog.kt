/*
 * Shows a fixed-size waiting dialog for a face payment and switches its icon, message and retry
 * button as face-scan and payment events arrive. onCreate sizes the window, turns on paid-order
 * listening and blocks cancelling. init then builds the views and binds lifecycle-scoped observers
 * to order, failure, checkout, face-error and smile events. initAbcpData must run before an ABCP
 * checkout event arrives, or empty codes are uploaded with the trade result. dismiss turns
 * listening off and nulls the shared events, which every observer here ignores, so a later dialog
 * does not react to stale values.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.abcp.face.SmileEvent
import com.pelvatix.mendianbao.v3.abcp.face.payresult.PayType
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.BaseLifeCycleAwareDialog
import com.pelvatix.mendianbao.v3.app.glide.GlideApp
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.abcp.smileEventCallback
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.NewOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.enums.order.CheckoutType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

import timber.log.Timber

/**
 * dimissListener runs only when the cancel button is tapped. abcpViewModel may be null, in which
 * case retry, cancel-page popping and trade upload do nothing.
 */
class QueryFacePayResultDialog (
        context: Context,
        private val orderViewModel: OrderViewModel,
        private val abcpViewModel: ABCPViewModel? = null,
        private val dimissListener: (() -> Unit)? = null
) : BaseLifeCycleAwareDialog(context, R.style.common_dialog) {

    /**
     * Both codes stay empty until initAbcpData sets them. They are passed unchanged to
     * uploadTradeResult when an ABCP checkout succeeds.
     */
    private var barCode: String = ""  // 付款码
    private  var ftoken : String = ""  // 人脸支付Token

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_query_face_pay_result)
        window!!.setGravity(Gravity.CENTER)
        // Width fills the screen and height is fixed at 600dp, converted to pixels for this
        // device.
        window!!.setLayout(MATCH_PARENT, dpToPx(context, 600).toInt())
        // Turned on here and turned off in dismiss, so paid-order messages are only listened for
        // while the dialog exists.
        orderViewModel.setListenOrderPaidMessage(true)
        // The back key and outside taps cannot close it, so only the buttons or the observed
        // events can dismiss it.
        setCancelable(false)
        init()
    }

    override fun dismiss() {
        orderViewModel.setListenOrderPaidMessage(false)
        // Resetting these shared LiveData values to null stops their last value from being
        // replayed to the next observer. Every observer here returns early on null.
        orderViewModel.abcpCheckOutEvent.value = null
        orderViewModel.checkoutFailedEvent.value = null
        abcpViewModel?.showFaceVerifyWithAmountErrorEvent?.value = null
        smileEventCallback.value = null
        super.dismiss()
    }

    private fun init() {
        // The views are set up before observing, because a LiveData that already holds a value
        // calls its observer during bindModel, and the observers write into these views.
        initView()
        bindModel()
    }

    //人脸识别中
    private fun faceScan(){
        // Scanning state: sets the in-progress message and hides retry, since no attempt has
        // failed yet.
        var  chekTV : TextView? = findViewById<TextView>(R.id.tv_check_message)
        chekTV?.apply {
            text = R.string.m_place_order_checkout_scan_ing.not()
        }
        var  rlRepeat : RelativeLayout? = findViewById<RelativeLayout>(R.id.rl_repeat)
        rlRepeat?.apply {
            visibility = View.GONE
        }
    }

    //人脸识别失败
    private fun faceError(){
        var  iv : ImageView= findViewById<ImageView>(R.id.iv_logo)
        iv.setBackgroundResource(R.drawable.ic_abcp_member_face_failed)

        var  chekTV : TextView = findViewById<TextView>(R.id.tv_check_message)
        chekTV.apply {
            text = R.string.m_place_order_checkout_scan_error.not()
        }
    }

    //人脸识别授权中
    private fun authorization(){
        var iv : ImageView = findViewById<ImageView>(R.id.iv_logo)
        iv.setBackgroundResource(R.drawable.ic_authorization)

        var  chekTV : TextView = findViewById<TextView>(R.id.tv_check_message)
        chekTV.apply {
            text = R.string.m_place_order_checkout_scan_wait.not()
        }
    }

    //人脸识别支付失败
    private fun facePayError(){
        // Payment failed: unlike faceError, this also shows the retry button so the cashier can
        // restart face verification.
        var  iv : ImageView= findViewById<ImageView>(R.id.iv_logo)
        iv.setBackgroundResource(R.drawable.ic_abcp_member_face_failed)

        var  chekTV : TextView = findViewById<TextView>(R.id.tv_check_message)
        chekTV.apply {
            text = R.string.c_place_order_checkout_face_pay_error.not()
        }
        var  rlRepeat : RelativeLayout? = findViewById<RelativeLayout>(R.id.rl_repeat)
        rlRepeat?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Public setter for the codes used in the ABCP trade upload. Call it before the checkout event
     * fires.
     */
    fun initAbcpData(barCode: String, ftoken: String){
        this.barCode = barCode
        this.ftoken = ftoken
    }

    private fun initView() {
        GlideApp.with(context)
                .load(R.drawable.ic_checkout_pay_waiting)
                .into(findViewById(R.id.iv_pay_waiting))

        findViewById<TextView>(R.id.tv_price).apply {
            // toPlainString keeps the amount out of exponent form, so an amount of 1E+2 shows as
            // "100".
            text = orderViewModel.getOrderValue().totalUnpaidAmount.toPlainString()
        }

        findViewById<LinearLayout>(R.id.vg_dpoqpr_check).setOnClickListener {
            orderViewModel.queryQrCodePayResult()
        }

        findViewById<RelativeLayout>(R.id.rl_repeat).setOnClickListener {
            // Retry restarts face verification with the order's current unpaid amount and key,
            // then closes this dialog.
            abcpViewModel?.showFaceVerifyWithAmount(this.orderViewModel.getOrderValue().totalUnpaidAmount,
                    orderViewModel.getOrderValue().saasOrderKey)

            this.dismiss()
        }

        // Cancel pops the face-verify page, notifies the caller, clears the loading flag and
        // closes.
        findViewById<RelativeLayout>(R.id.rl_cancel).setOnClickListener {
            // 关闭人脸识别页面
            abcpViewModel?.popPage(TemplatePosPage.faceVerify)

            dimissListener?.invoke()
            orderViewModel.loading?.value = false
            this.dismiss()
        }

    }

    // 主动查询支付结果
    fun queryPayResult(){
        findViewById<TextView>(R.id.tv_check_message)?.apply {
            text = R.string.c_place_order_checkout_face_paying.not()
        }
        findViewById<RelativeLayout>(R.id.rl_repeat)?.apply {
            visibility = View.VISIBLE
        }
        orderViewModel.queryQrCodePayResult()
    }

    private fun bindModel() {
        // 订单结账或新建后关闭
        orderViewModel.orderChangedEvent
                .observe(this, OrderObserver())

        // 支付失败
        orderViewModel.checkoutFailedEvent
                .observe(this, ScanPayFailedObserver())

        // 人脸支付收款成功
        orderViewModel.abcpCheckOutEvent
                .observe(this, AbcpCheckoutObserver())

        // 人脸支付发起失败
        abcpViewModel?.showFaceVerifyWithAmountErrorEvent
                ?.observe(this, ShowFaceErrorEvent())

        smileEventCallback.observe(this, SmileEventObserver())

    }

    /**
     * On non-ABCP POS it closes once the order is checked out or replaced by a new one. On ABCP
     * POS, closing is left to AbcpCheckoutObserver.
     */
    inner class OrderObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            if (t is CheckoutOrderEvent || t is NewOrderEvent) {
                if (!ABCPProvider.isAbcpPos())
                    dismiss()
            }
        }
    }

    /**
     * Any non-null checkout type counts as a failure. The dialog stays open in the failed state.
     */
    inner class ScanPayFailedObserver : Observer<CheckoutType> {
        override fun onChanged(t: CheckoutType?) {
            if (t == null) return
            facePayError()
        }
    }

    /**
     * Acts only on ABCP POS. It uploads the result as a face payment with the stored barCode and
     * ftoken, then closes.
     */
    inner class AbcpCheckoutObserver : Observer<OrderModel> {
        override fun onChanged(t: OrderModel?) {
            if (t == null) return
            if (ABCPProvider.isAbcpPos()) {
                abcpViewModel?.uploadTradeResult(t, PayType.face.name, barCode, ftoken)
                Timber.i("===> 人脸支付 检查结果关闭")
                dismiss()
            }
        }
    }


    /**
     * If face verification could not be started, the dialog closes.
     */
    inner class ShowFaceErrorEvent: Observer<Throwable> {
        override fun onChanged(t: Throwable?) {
            if (t == null) return
            dismiss()
        }
    }

    /**
     * Maps smile event strings to states: capture shows scanning, error shows failure, and cashier
     * closes the dialog. Any other string is ignored.
     */
    private inner class SmileEventObserver : Observer<String> {
        override fun onChanged(t: String?) {
            if (t == null) return
            context?.let {
                when (t) {
                    SmileEvent.STATUS_CAPTURE.value -> {
                        faceScan()
                    }
                    SmileEvent.STATUS_ERROR.value -> {
                        faceError()
                    }
                    SmileEvent.STATUS_CASHIER.value->{
                        dismiss()
                    }
                }
            }

        }
    }



}
