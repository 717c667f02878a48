/*
 * Lets the cashier enter a coupon number with the on-screen number pad, a scan gun or the camera,
 * then asks the shared order view model to apply it to the current order. Every input path ends in
 * queryCoupon, which checks the order and the number and then calls executeV2 with the CRM channel
 * chosen for this pay subject. CouponExecuteV2Observer receives the promotions that match and
 * applies the first one through executeMyPromotionV2. OrderChangedObserver clears the input once
 * that promotion event arrives. Failures go through onFailed, which shows the error and puts focus
 * back on the number field.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.coupon

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.zxing.ResultPoint
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.MemberNumberPadView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.BaseCheckoutPaySubjectFragment
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ExcuteByPromotionV2Event
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.pelvatix.mendianbao.v3.app.util.disableShowSoftInput
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.member.CrmChannelID
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionExcuteV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.ExcuteByPromotionV2Params
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

import java.math.BigDecimal

import kotlinx.android.synthetic.main.fragment_checkout_page_coupon.*

import timber.log.Timber

/**
 * 团购券 | 其他券
 */
class CheckoutPageCouponFragment : BaseCheckoutPaySubjectFragment() {
    companion object {

        /**
         * The pay subject stored here is read in initView to choose between the two CRM channels.
         */
        fun newInstance(paySubject: PaySubjectModel): CheckoutPageCouponFragment {
            val fragment = CheckoutPageCouponFragment()
            fragment.putPaySubject(paySubject)
            return fragment
        }
    }

    private var mCameraPermissionGranted = false
    private var mHasCamera = false
    /**
     * Assigned in initView and passed to both view model calls, so those calls must not run before
     * initView.
     */
    private var onFailed: ((Throwable) -> Unit)? = null
    private val mDecodeSuccessListener = DecodeSuccessListener()
    private var mScanGun = ScanGun()
    /**
     * Starts as the HLL channel and is replaced in initView according to the pay subject key.
     */
    private var crmChannelID = CrmChannelID.HLL.value.toInt().toString()

    /**
     * initView runs first because it sets onFailed and crmChannelID, which later queries use; the
     * observers are registered last.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initScanGun()
        initListener()
        bindOrder()
        bindModel()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_checkout_page_coupon, container, false)
    }

    private fun initView() {
        // The scan gun key listener sits on the number field, so focus is returned there after
        // loading ends to keep scan input arriving.
        loadingDialog.setOnDismissListener {
            et_checkout_page_coupon_number.requestFocus()
        }
        // The COUPON_OTHER subject uses the C5I channel and any other subject uses HLL, sent as
        // the enum value converted to Int and then to String.
        crmChannelID = (if (paySubject.subjectKey == PaySubject.SubjectKey.COUPON_OTHER) CrmChannelID.C5I else CrmChannelID.HLL).value.toInt().toString()
        np_checkout_page_coupon_pad.mRaw = true
        // The pad accepts at most 30 characters and writes into the number field.
        np_checkout_page_coupon_pad.maxLength = 30
        np_checkout_page_coupon_pad.editText = et_checkout_page_coupon_number
        // The soft keyboard is kept from showing, so the pad is the only on-screen keyboard.
        et_checkout_page_coupon_number.disableShowSoftInput()
        mCameraPermissionGranted = CameraUtil.checkCameraPermission(context)
        // On an ABCP POS the camera is treated as absent, whatever the hardware reports.
        mHasCamera = if (ABCPProvider.isAbcpPos) false else CameraUtil.hasCamera()
        //隐藏刷脸支付
        ll_abcp_face.visibility = View.GONE
        tv_or.visibility = View.GONE
        tv_code.text = R.string.c_checkout_member_scan_code.not()
        // There are three states: camera with permission shows the normal scan area; camera
        // without permission shows the error block with the permission message; no camera shows
        // the error block without that message.
        if (mHasCamera && mCameraPermissionGranted) {
            lin_normal.visibility = View.VISIBLE
            lin_camera_error.visibility = View.GONE
        } else if (mHasCamera && !mCameraPermissionGranted) {
            lin_camera_error.visibility = View.VISIBLE
            lin_normal.visibility = View.GONE
            tv_permission_no.visibility = View.VISIBLE
        } else {
            lin_camera_error.visibility = View.VISIBLE
            tv_permission_no.visibility = View.GONE
            lin_normal.visibility = View.GONE
        }
        onFailed = {
            handleError(context, it, DialogInterface.OnDismissListener {
                et_checkout_page_coupon_number.requestFocus()
            })
        }
    }

    private fun initScanGun() {
        et_checkout_page_coupon_number.requestFocus()
        et_checkout_page_coupon_number.isFocusableInTouchMode = true
        // The listener returns whatever ScanGun.dispatchKeyEvent returns, and that value decides
        // whether the key event is consumed.
        et_checkout_page_coupon_number.setOnKeyListener { _, _, event ->
            mScanGun.dispatchKeyEvent(event)
        }
        dbv_pocs_scanner.setStatusText("")
        mScanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
            override fun onSuccess(result: String) {
                onScanSuccess(result)
            }

        })
    }

    /**
     * The field and the pad keep separate copies of the text, so both are cleared to stay in step.
     */
    private fun resetEvent(){
        et_checkout_page_coupon_number.setText("")
        np_checkout_page_coupon_pad.input = ""
    }

    private fun bindModel() {
        orderViewModel.executeV2MemberPromotionLstEvent.observe(this, CouponExecuteV2Observer())
        orderViewModel.orderChangedEvent.observe(this, OrderChangedObserver())
    }

    private fun queryCoupon() {
        val couponNumber = et_checkout_page_coupon_number.text.toString()
        // compareTo is used rather than equals so that an amount such as 0.00, whose scale differs
        // from ZERO, still counts as nothing left to pay.
        if (orderViewModel.currentOrder.totalUnpaidAmount.compareTo(BigDecimal.ZERO) == 0) {
            ToastUtil.showNegativeIconToast(context, R.string.m_checkout_page_unpaid_amount_is_zero)
            return
        }
        if (TextUtils.isEmpty(couponNumber)) {
            ToastUtil.showNegativeIconToast(context, R.string.msg_checkout_coupon_number_not_null)
            return
        }
        // The promotions that match are not returned here; CouponExecuteV2Observer handles them
        // when the view model emits.
        orderViewModel.executeV2(PromotionExcuteV2Params.ParamCoupon(orderViewModel.currentOrder, couponNumber, crmChannelID, orderViewModel.fjzValue), onFailed)
    }

    private fun executeMyPromotionV2(model: ExcuteV2Model) {
        // Sends the chosen promotion's raw JSON together with the coupon number still in the
        // field.
        orderViewModel.executeMyPromotionV2(ExcuteByPromotionV2Params(orderViewModel.currentOrder, model.rawPromotionJson, orderViewModel.fjzValue, et_checkout_page_coupon_number.text.toString(), crmChannelID = crmChannelID), onFailed)
    }

    private fun initListener() {
        tv_search_coupon.setOnClickListener {
            queryCoupon()
        }

        tv_search_scan.setOnClickListener {
            // The scan panel always opens, but camera decoding starts only with permission, and
            // decodeSingle reads one code per tap.
            lin_scan.visibility = View.VISIBLE
            if (mCameraPermissionGranted) {
                dbv_pocs_scanner.decodeSingle(mDecodeSuccessListener)
            }
        }

        btn_back.setOnClickListener {
            lin_scan.visibility = View.GONE
        }
        tv_reset.setOnClickListener {
            resetEvent()
        }

        np_checkout_page_coupon_pad.onInputListener = object : MemberNumberPadView.OnInputListener {
            override fun onChanged(input: String, isAppend: Boolean) {
                // When appending, the pad's whole buffer replaces the field and the cursor moves
                // to the end. Otherwise the input is inserted at the cursor and the pad buffer is
                // resynced: with "123" and the cursor at 1, typing "9" gives "1923" in both
                // places.
                if (isAppend) {
                    et_checkout_page_coupon_number.setText(input)
                    et_checkout_page_coupon_number.setSelection(et_checkout_page_coupon_number.text.length)
                } else {
                    val selections = et_checkout_page_coupon_number.selectionStart
                    et_checkout_page_coupon_number.text.insert(selections, input)
                    np_checkout_page_coupon_pad.input = et_checkout_page_coupon_number.text.toString()
                }

            }

            // The confirmed value is ignored, and the query reads the field text instead.
            override fun onConfirmed(value: BigDecimal) {
                queryCoupon()
            }
        }
    }


    /**
     * Scan gun and camera results both arrive here; the text fills the field, the panel closes and
     * the query runs at once.
     */
    private fun onScanSuccess(result: String) {
        Timber.e(" coupon scan $result")
        et_checkout_page_coupon_number.setText(result)
        et_checkout_page_coupon_number.setSelection(et_checkout_page_coupon_number.text.length)
        lin_scan.visibility = View.GONE
        queryCoupon()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the fragment's scan callback from ScanGun when the fragment is destroyed.
        mScanGun.setOnScanSuccessListener(null)
    }

    override fun onResume() {
        super.onResume()
        et_checkout_page_coupon_number.requestFocus()
        // The scanner view is resumed and paused only when camera permission was granted in
        // initView.
        if (mCameraPermissionGranted) {
            dbv_pocs_scanner.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mCameraPermissionGranted) {
            dbv_pocs_scanner.pause()
        }

    }

    inner class DecodeSuccessListener : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult?) {
            // Results are dropped once the scan panel has been closed or when no result is
            // present.
            if (lin_scan.visibility == View.VISIBLE && result != null) {
                onScanSuccess(result.text)
            }
        }

        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
        }
    }

    inner class OrderChangedObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            if (t == null) return
            // Only promotion application events clear the input; other order changes leave the
            // typed number in place.
            if (t is ExcuteByPromotionV2Event) {
                resetEvent()
            }
        }
    }


    inner class CouponExecuteV2Observer : Observer<List<ExcuteV2Model>> {
        override fun onChanged(t: List<ExcuteV2Model>?) {
            et_checkout_page_coupon_number.requestFocus()
            // A null or empty list means the coupon cannot be used; otherwise only the first
            // promotion is applied.
            if (t == null || t.isEmpty()) {
                ToastUtil.showNegativeIconToast(context, R.string.msg_checkout_coupon_can_not_use)
            } else {
                executeMyPromotionV2(t[0])
            }
        }
    }

    override fun onOrderChanged(order: OrderModel) {

    }
}
