/*
 * Shows a payment QR code for the current order, waits for payment and closes once the order is
 * paid, checked out, replaced, manually recorded or cancelled. onCreate turns on paid-message
 * listening in the order view model and then builds the views, the observers and the QR bitmap.
 * dismiss undoes that setup and closes any manual-record dialog. It also sends the second screen
 * back to the current order and pops the qrcode page. Order events close the dialog only on
 * non-ABCP terminals. On ABCP terminals, the ABCP checkout event closes it instead, after
 * uploading the trade result.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.BaseLifeCycleAwareDialog
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.NewOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel
import com.journeyapps.barcodescanner.BarcodeEncoder

import timber.log.Timber

class QueryQrCodeDialog(
        context: Context,
        private val qrCodeModel: QrCodeModel,
        private val orderViewModel: OrderViewModel,
        private val walkPosViewModel: WalkPosViewModel,
        private val autoCheckoutOnManualRecord: Boolean,
        private val abcpViewModel: ABCPViewModel? = null
) : BaseLifeCycleAwareDialog(context, R.style.common_dialog) {

    /**
     * Read once at construction; it picks the notice text and the type passed when recording a
     * manual payment.
     */
    private val qrCodeType: QrCodeType = qrCodeModel.QRCodeType
    /**
     * Created on the first tap and reused by later taps; dismiss closes it too.
     */
    private var manualRecordDialog: ManualRecordDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_query_qr_code)
        window.apply {
            setGravity(Gravity.CENTER)
            // -1 is MATCH_PARENT for the width; the height is fixed at 600 dp converted to pixels.
            setLayout(-1, dpToPx(context, 600))
        }
        setCanceledOnTouchOutside(false)
        // Back and outside taps cannot close it, so every close goes through a button or an
        // observer, and each of those calls dismiss and its cleanup.
        setCancelable(false)
        // Paired with the false call in dismiss, so paid-message listening lasts only while the
        // dialog exists.
        orderViewModel.setListenOrderPaidMessage(true)
        init()
    }

    /**
     * Every close path ends here, so this is where the setup done in onCreate is undone before the
     * window goes away.
     */
    override fun dismiss() {
        orderViewModel.setListenOrderPaidMessage(false)
        manualRecordDialog?.dismiss()
        SecScreenController.renderOrder(orderViewModel.currentOrder)
        abcpViewModel?.popPage(TemplatePosPage.qrcode)
        super.dismiss()
    }

    private fun init() {
        initView()
        bindModel()
        renderQrCode(qrCodeModel.QRCodeTxt)
    }

    private fun initView() {
        // Cleared before bindModel observes it, because LiveData hands its latest value to a new
        // observer. A leftover order would otherwise reach AbcpCheckoutObserver and close the
        // dialog at once.
        orderViewModel.abcpCheckOutEvent.value = null
        abcpViewModel?.popPage(TemplatePosPage.faceVerify)
        if (SkinUtil.isNightTheme()) {
            findViewById<ImageView>(R.id.iv_arrow).setBackgroundResource(R.drawable.ic_checkout_scan_result_night)
        } else {
            findViewById<ImageView>(R.id.iv_arrow).setBackgroundResource(R.drawable.ic_checkout_scan_result)
        }
        findViewById<LinearLayout>(R.id.vg_dpoqpr_check).setOnClickListener {
            // Manual payment check. It closes only when the result is checked out on a non-ABCP
            // terminal, and isShowing prevents a second dismiss if an observer already closed it.
            orderViewModel.queryQrCodePayResult {
                if (it.isCheckouted && !ABCPProvider.isAbcpPos() && isShowing) {
                    dismiss()
                }
            }
        }
        findViewById<RelativeLayout>(R.id.vg_poqqc_manual_record).setOnClickListener {
            if (manualRecordDialog == null) {
                manualRecordDialog = ManualRecordDialog(context, qrCodeType) {
                    // The dialog closes right after recording, whether or not
                    // autoCheckoutOnManualRecord asks the view model to check out.
                    orderViewModel.addManualRecord(qrCodeType, autoCheckoutOnManualRecord)
                    dismiss()
                }
            }
            manualRecordDialog?.show()
        }
        findViewById<RelativeLayout>(R.id.vg_poqqc_cancel).setOnClickListener {
            // Cancelling records the current order in the walk-POS display details before closing.
            walkPosViewModel.addDisplayDetails(orderViewModel.currentOrder)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_notice).apply {
            // Only ALIPAY, WECHAT and UNIONPAY get a scan hint; any other type shows the error
            // notice.
            text = when (qrCodeType) {
                QrCodeType.ALIPAY -> context.resources.getString(
                        R.string.c_place_order_qr_code_notice,
                        R.string.c_place_order_qr_code_alipay_scan.not()
                )
                QrCodeType.WECHAT -> context.resources.getString(
                        R.string.c_place_order_qr_code_notice,
                        R.string.c_place_order_qr_code_wechat_scan.not()
                )
                QrCodeType.UNIONPAY -> context.resources.getString(
                        R.string.c_place_order_qr_code_notice,
                        R.string.c_place_order_qr_code_unionpay_scan.not()
                )
                else -> context.resources.getString(R.string.c_place_order_qr_code_notice_error)
            }
        }
    }

    private fun bindModel() {
        // Both observers use this dialog as the lifecycle owner, so their updates follow the
        // dialog's lifecycle.
        orderViewModel.orderChangedEvent.observe(this, OrderObserver())
        orderViewModel.abcpCheckOutEvent.observe(this, AbcpCheckoutObserver())
    }

    private fun renderOrder(order: OrderModel) {
        findViewById<TextView>(R.id.tv_poqqc_waiting)
                .apply { text = order.totalUnpaidAmount.formatPrice() }
    }

    private fun renderQrCode(code: String) {
        // The second screen gets the QR code before encoding, so it shows even if local encoding
        // fails.
        SecScreenController.renderQrCode(qrCodeModel)
        val writer = BarcodeEncoder()
        try {
            val bitMatrix = writer.encode(code, BarcodeFormat.QR_CODE,
                    dpToPx(context, 250), dpToPx(context, 250))
            val bitmap = writer.createBitmap(bitMatrix)
            findViewById<ImageView>(R.id.iv_poqqc_qr_code)
                    .setImageBitmap(bitmap)
        } catch (e: WriterException) {
            Timber.e(e, "renderQrCode(): Failed to parse code $code")
            MessageDialog(context,
                    context.getString(R.string.c_common_error),
                    context.getString(R.string.m_place_order_failed_to_parse_code))
                    .show()
        }
    }

    inner class OrderObserver : Observer<OrderChangedEvent> {
        override fun onChanged(it: OrderChangedEvent?) {
            if (it == null) return
            // Runs on every non-null order event, restoring the second-screen QR code if something
            // else replaced it.
            if (!SecScreenController.qrCodeIsShowing()) {
                SecScreenController.renderQrCode(qrCodeModel)
            }
            when (it) {
                is CheckoutOrderEvent -> {
                    if (!ABCPProvider.isAbcpPos() && isShowing) {
                        dismiss()
                    }
                    // Runs after any dismiss above, so it overrides dismiss's render of
                    // currentOrder with the fresh order from buildNewOrder.
                    SecScreenController.renderOrder(orderViewModel.buildNewOrder())
                }
                is NewOrderEvent -> {
                    if (!ABCPProvider.isAbcpPos() && isShowing) {
                        dismiss()
                    }
                }
                else -> renderOrder(it.order)
            }
        }
    }

    /**
     * Ignores null, including the reset done in initView, and does nothing unless the terminal is
     * ABCP.
     */
    inner class AbcpCheckoutObserver : Observer<OrderModel> {
        override fun onChanged(t: OrderModel?) {
            if (t != null && ABCPProvider.isAbcpPos()) {
                abcpViewModel?.uploadTradeResult(t)
                if (isShowing) dismiss()
            }
        }
    }

}
