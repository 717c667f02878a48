/*
 * Reads a member code through the camera barcode view, through key events passed to ScanGun, or
 * through WalkPosViewModel.payForScanEvent, and publishes it as a MemberScanResultModel on
 * memberScanResultEvent. Construction inflates the layout and fetches two view models scoped to
 * the activity. It then picks which layout section to show from the camera and permission checks.
 * startScan shows the panel, arms one camera decode and calls walkPosEvent. Every result goes
 * through onScanSuccess, which hides the panel again.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.zxing.ResultPoint
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.MemberScanResultModel
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * The context must be an AppCompatActivity, because the constructor and init cast it and would
 * throw a ClassCastException otherwise.
 */
class AngJieCardScanPanel(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var mScanGun = ScanGun()
    private var mCameraPermissionGranted = false
    private var mCameraExistence = false

    /**
     * Carries the raw scanned text as scanCode, one value per successful scan, and is set with
     * value, so it must be written on the main thread.
     */
    val memberScanResultEvent = MutableLiveData<MemberScanResultModel>()

    private var mDecodeSuccessListener = DecodeSuccessListener()

    inner class DecodeSuccessListener : BarcodeCallback {
        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

        }

        override fun barcodeResult(result: BarcodeResult?) {
            // Camera results that arrive while the panel is hidden, for example after the back
            // button, are dropped.
            if (visibility == View.VISIBLE) {
                result?.let { this@AngJieCardScanPanel.onScanSuccess(it.text) }
            }
        }
    }

    private lateinit var walkPosViewModel: WalkPosViewModel
    private lateinit var orderViewModel: OrderViewModel

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_scan_panel, this, true)
        val activity = context as AppCompatActivity
        // Scoping both view models to the activity means they are shared with any other view that
        // fetches them from the same activity with this factory.
        walkPosViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(WalkPosViewModel::class.java)
        orderViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(OrderViewModel::class.java)

        with(view) {
            // The inflated view takes focus so that key events reach this listener, and the result
            // of dispatchKeyEvent decides whether each event is consumed.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, _, keyEvent ->
                mScanGun.dispatchKeyEvent(keyEvent)
            }
        }
        init()

    }

    private fun init() {
        mCameraPermissionGranted = CameraUtil.checkCameraPermission(context)
        // On an ABCP POS the camera counts as absent whatever the hardware, so that device always
        // falls to the else branch below.
        mCameraExistence = if (ABCPProvider.isAbcpPos()) false else CameraUtil.hasCamera()
        // Camera with permission shows the normal section. Camera without permission shows the
        // error section with the permission text. No camera shows the error section without that
        // text, even when permission is granted.
        when {
            mCameraExistence && mCameraPermissionGranted -> {
                findViewById<LinearLayout>(R.id.lin_normal).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.lin_camera_error).visibility = View.GONE
            }
            mCameraExistence && !mCameraPermissionGranted -> {
                findViewById<RelativeLayout>(R.id.lin_camera_error).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lin_normal).visibility = View.GONE
                findViewById<TextView>(R.id.tv_permission_no).visibility = View.VISIBLE
            }
            else -> {
                findViewById<RelativeLayout>(R.id.lin_camera_error).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_permission_no).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_normal).visibility = View.GONE
            }
        }

        findViewById<DecoratedBarcodeView>(R.id.dbv_pocs_scanner).setStatusText("")

        initState()

        mScanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
            override fun onSuccess(result: String) {
                onScanSuccess(result)
            }

        })
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            visibility = View.GONE
            findViewById<DecoratedBarcodeView>(R.id.dbv_pocs_scanner).pause()
            // The back button hides the panel, stops the camera and reports the current order back
            // to the walk POS flow.
            walkPosViewModel.walkPosBackEvent(orderViewModel.currentOrder)
        }

        // Each non-null value is handled as a scan. addDisplayDetails runs even when the value is
        // null.
        walkPosViewModel.payForScanEvent.observe(context as AppCompatActivity, Observer {
            it?.let { onScanSuccess(it) }
            walkPosViewModel.addDisplayDetails(orderViewModel.currentOrder)
        })
    }

    private fun initState() {
        findViewById<LinearLayout>(R.id.ll_abcp_face).visibility = View.GONE
        findViewById<TextView>(R.id.tv_or).visibility = View.GONE
        findViewById<TextView>(R.id.tv_code).text = R.string.c_checkout_member_scan_code.not()
    }

    private fun onScanSuccess(result: String) {
        // Hiding the panel here also makes the camera callback ignore any later decodes until
        // startScan shows it again.
        visibility = View.GONE
        memberScanResultEvent.value = MemberScanResultModel(scanCode = result)
    }


    /**
     * Sends the label and the order's unpaid amount, formatted with toPlainString, to the walk POS
     * view model.
     */
    private fun walkPosEvent() = walkPosViewModel
            .payForScanQrCodeEvent(context.resources.getString(R.string.m_place_order_checkout_walk_pos_member)
                    , orderViewModel.currentOrder.totalUnpaidAmount.toPlainString())

    fun scanPause() {
        if (mCameraPermissionGranted)
            findViewById<DecoratedBarcodeView>(R.id.dbv_pocs_scanner).pause()
    }

    /**
     * This fires when any child is removed from this panel, and it detaches the ScanGun listener
     * so that later key scans no longer reach onScanSuccess.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        mScanGun.setOnScanSuccessListener(null)
    }

    fun startScan() {
        visibility = View.VISIBLE
        if (mCameraExistence && mCameraPermissionGranted) {
            findViewById<DecoratedBarcodeView>(R.id.dbv_pocs_scanner).resume()
            // decodeSingle delivers at most one result, so each startScan call arms a single
            // camera decode, while walkPosEvent below runs on every call.
            findViewById<DecoratedBarcodeView>(R.id.dbv_pocs_scanner).decodeSingle(mDecodeSuccessListener)
        }

        walkPosEvent()

    }


}
