/*
 * Handles a QR-code payment for one pay subject. onCreate maps the subject key to a QrCodeType.
 * onViewCreated gets two view models, fills the message, and starts the flow at once. The flow may
 * first change the order's rounding, then asks orderViewModel for a QR code. The result goes to
 * three places: a QueryQrCodeDialog, the walk-pos view model with the unpaid total, and
 * abcpViewModel for display. Order changes are ignored because each step reads the amount from
 * orderViewModel when it needs it.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.qrcode

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_ALIPAY
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_UNIONPAY
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_WECHAT
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.BaseCheckoutPaySubjectFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryQrCodeDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.formatString
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class CheckoutPageQrCodeFragment : BaseCheckoutPaySubjectFragment() {
    private lateinit var qrCodeType: QrCodeType

    private lateinit var walkPosViewModel: WalkPosViewModel
    private lateinit var abcpViewModel: ABCPViewModel

    companion object {
        @JvmStatic
        fun newInstance(paySubject: PaySubjectModel): CheckoutPageQrCodeFragment {
            val fm = CheckoutPageQrCodeFragment()
            fm.putPaySubject(paySubject)
            return fm
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any key other than the three listed falls back to ALIPAY, so qrCodeType is always set
        // before initView reads its name.
        qrCodeType = when (paySubject.subjectKey) {
            DUMMY_KEY_ALIPAY -> QrCodeType.ALIPAY
            DUMMY_KEY_WECHAT -> QrCodeType.WECHAT
            DUMMY_KEY_UNIONPAY -> QrCodeType.UNIONPAY
            else -> QrCodeType.ALIPAY // default
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_checkout_page_qr_code, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to this fragment. They must be assigned before
        // showQrCodeDialog, because the queryCode callback passes them on; an unassigned lateinit
        // would throw.
        walkPosViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(WalkPosViewModel::class.java)
        abcpViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(ABCPViewModel::class.java)
        initView()
        showQrCodeDialog()
    }

    override fun onOrderChanged(order: OrderModel) {
        // do nothing
    }

    private fun initView() {
        view!!.findViewById<TextView>(R.id.tv_fcpqc_message).text =
                formatString(
                        R.string.c_checkout_page_qr_code_info,
                        qrCodeType.getName(context!!)
                )

        // The button re-queries the QR code directly and skips the rounding step that runs on
        // first display.
        view!!.findViewById<Button>(R.id.btn_fcpqc_query_qr_code).setOnClickListener {
            queryCode()
        }
    }

    private fun showQrCodeDialog() {
        // Rounding is touched only when the shop parameter is on and the app is online; otherwise
        // the code is queried straight away.
        if (App.service.basicData.shopParam.participateIntegerCalculateSubjects
            && !App.service.config.isOffline
        ) {
            // Subjects with canRound call roundOrderPaySet with their key, and others call
            // delRoundOrderPaySet. Both lambdas passed to either call run queryCode, so the query
            // follows whichever callback fires.
            if (paySubject.canRound)
                orderViewModel.roundOrderPaySet(
                        paySubject.subjectKey,
                        { queryCode() },
                        { queryCode() })
            else
                orderViewModel.delRoundOrderPaySet({ queryCode() }, { queryCode() })
        } else
            queryCode()
    }

    private fun queryCode() {
        // The dialog and the abcp display need a context and are skipped if the fragment is
        // detached. walkPosScan runs regardless, using the returned QRCodeTxt.
        orderViewModel.queryQrCode(qrCodeType) {
            context?.run {
                QueryQrCodeDialog(this, it, orderViewModel, walkPosViewModel, false, abcpViewModel).show()
            }
            walkPosScan(it.QRCodeTxt)
            context?.let { ctx ->
                abcpViewModel.showQrCode(
                    ctx,
                    it.QRCodeTxt,
                    it.QRCodeType,
                    orderViewModel.orderValue.totalUnpaidAmount.formatPrice()
                )
            }
        }
    }

    /**
     * Sends the current order's unpaid total together with the QR text. toPlainString keeps a
     * value such as 12.50 as "12.50", with no exponent form.
     */
    private fun walkPosScan(url: String){
        val currentOrder = orderViewModel.getCurrentOrder()
        val totalUnpaidAmount = currentOrder.totalUnpaidAmount
        walkPosViewModel.payForShowQrcode(amount = totalUnpaidAmount.toPlainString(), url = url)
    }


}
