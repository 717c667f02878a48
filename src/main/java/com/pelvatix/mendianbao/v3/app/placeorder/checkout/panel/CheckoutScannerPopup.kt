/*
 * Shows a checkout popup that takes a payment code in one of three ways: a camera scan, key events
 * from a scan gun, or a request to the caller to show a QR code of a chosen type. The constructor
 * inflates the layout, finds the views and enables each payment button from the pay-subject
 * settings. It also records whether a camera exists and is permitted before calling init, which
 * picks the visible panel and starts one camera decode. Camera and scan-gun results both go
 * through onScanSuccess, which reports to onScanResultListener and closes the popup. The listener
 * has to be assigned after construction.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.zxing.ResultPoint
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class CheckoutScannerPopup(context: Context) : PopupWindow(context) {

    private val LOG_TAG = CheckoutScannerPopup::class.java.simpleName

    private val btnCancel: TextView
    private val viewScanner: DecoratedBarcodeView

    private val mNormailLinearLayout : LinearLayout
    private val mCameraErrorLinear: RelativeLayout
    private val mTvPermissionError: TextView

    private val btnAlipay: ImageButtonView
    private val btnWechat: ImageButtonView
    private val btnUnionPay: ImageButtonView
    private val tv_or: TextView
    private val ll_abcp_face: LinearLayout
    private val ll_show_qr_code: LinearLayout
    /**
     * Collects key events from a hardware scan gun into a string and reports that string through
     * its success listener.
     */
    private val mScanGun: ScanGun = ScanGun()
    /**
     * Both flags are set in the constructor before init() runs, because initView reads them to
     * choose which panel to show.
     */
    private var mCameraExistence : Boolean = false
    private var mCameraPermissionGranted : Boolean = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_place_order_checkout_scanner, null)
        contentView = view
        isOutsideTouchable = true
        // The popup must be focusable to receive key events, and the scan gun sends its input as
        // key events.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))
        view.isFocusableInTouchMode = true

        btnCancel = view.findViewById(R.id.btn_pocs_cancel)
        viewScanner = view.findViewById(R.id.dbv_pocs_scanner)
        mNormailLinearLayout = view.findViewById(R.id.lin_normal)
        mCameraErrorLinear = view.findViewById(R.id.lin_camera_error)
        mTvPermissionError = view.findViewById(R.id.tv_permission_no)
        btnAlipay = view.findViewById(R.id.btn_pocs_alipay)
        btnWechat = view.findViewById(R.id.btn_pocs_wechat)
        btnUnionPay = view.findViewById(R.id.btn_pocs_unionpay)
        tv_or = view.findViewById(R.id.tv_or)
        ll_abcp_face = view.findViewById(R.id.ll_abcp_face)
        ll_show_qr_code = view.findViewById(R.id.ll_show_qr_code)

        // Each QR button is enabled only when its code type is enabled in the pay-subject info.
        val paySubjectInfo = App.service.basicData.paySubjectInfo
        btnAlipay.isEnabled = paySubjectInfo.isEnabled(QrCodeType.ALIPAY)
        btnWechat.isEnabled = paySubjectInfo.isEnabled(QrCodeType.WECHAT)
        btnUnionPay.isEnabled = paySubjectInfo.isEnabled(QrCodeType.UNIONPAY)

        view.isFocusableInTouchMode = true
        // Every key event on the content view goes to the scan gun, and its return value decides
        // whether the event counts as handled.
        view.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                return mScanGun.dispatchKeyEvent(event)
            }
        })

        mScanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
            override fun onSuccess(result: String) {
                onScanSuccess(result)
            }
        })
        // On an ABCP POS the camera is treated as absent, so the error panel shows instead of the
        // scanner.
        mCameraExistence = if(ABCPProvider.isAbcpPos())
            false
        else
            CameraUtil.hasCamera()

        // Permission is checked once, at construction, so a permission granted later is not seen
        // by this popup.
        mCameraPermissionGranted = CameraUtil.checkCameraPermission(context)
        init()
    }

    override fun dismiss() {
        // Pausing first stops the camera preview and decoding, whichever path closes the popup.
        viewScanner.pause()
        super.dismiss()
    }

    private fun init() {
        initView()
        // Clears the scanner's status text, then resumes the camera before asking for a single
        // decode.
        viewScanner.setStatusText("")
        viewScanner.resume()
        decodeNext()
    }

    private fun initView() {
        btnCancel.setOnClickListener {
            dismiss()
        }

        // Each QR button tells the listener which code type to present and then closes the popup,
        // without sending any scan result.
        btnAlipay.setOnClickListener {
            onScanResultListener?.onRequestQrCode(QrCodeType.ALIPAY)
            dismiss()
        }

        btnWechat.setOnClickListener {
            onScanResultListener?.onRequestQrCode(QrCodeType.WECHAT)
            dismiss()
        }

        btnUnionPay.setOnClickListener {
            onScanResultListener?.onRequestQrCode(QrCodeType.UNIONPAY)
            dismiss()
        }

        // There are three cases. With a camera and permission, the scanner panel shows. With a
        // camera but no permission, the error panel shows with the permission message. With no
        // camera, including an ABCP POS, the error panel shows without that message.
        if(mCameraExistence && mCameraPermissionGranted){
            mNormailLinearLayout.visibility = View.VISIBLE
            mCameraErrorLinear.visibility = View.GONE
        }else if(mCameraExistence && !mCameraPermissionGranted){
            mCameraErrorLinear.visibility = View.VISIBLE
            mNormailLinearLayout.visibility = View.GONE
            mTvPermissionError.visibility = View.VISIBLE
        }else{
            mCameraErrorLinear.visibility = View.VISIBLE
            mNormailLinearLayout.visibility = View.GONE
            mTvPermissionError.visibility = View.GONE
        }
        initState()
    }

    private fun initState(){
        // On an ABCP POS the divider, the face option and the QR option are shown. Elsewhere the
        // divider and face option are hidden, and ll_show_qr_code keeps its layout visibility.
        if(ABCPProvider.isAbcpPos()){
            tv_or.visibility = View.VISIBLE
            ll_abcp_face.visibility = View.VISIBLE
            ll_show_qr_code.visibility = View.VISIBLE
        }else{
            ll_abcp_face.visibility = View.GONE
            tv_or.visibility = View.GONE
        }
    }

    private fun decodeNext() {
        // decodeSingle delivers only one result, and onScanSuccess then closes the popup, so no
        // further decode is requested.
        viewScanner.decodeSingle(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                onScanSuccess(result.text)
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
            }
        })
    }

    /**
     * This is the shared end point for camera and scan-gun results, and the popup closes even when
     * no listener is set.
     */
    fun onScanSuccess(result: String) {
        if (onScanResultListener != null) onScanResultListener?.onScanSuccess(result)
        dismiss()
    }

    var onScanResultListener: OnScanResultListener? = null

    /**
     * onRequestQrCode fires when a QR type button is tapped, and onScanSuccess fires with decoded
     * text from the camera or the scan gun.
     */
    interface OnScanResultListener {
        fun onRequestQrCode(qrCodeType: QrCodeType)
        fun onScanSuccess(code: String)
    }
}
