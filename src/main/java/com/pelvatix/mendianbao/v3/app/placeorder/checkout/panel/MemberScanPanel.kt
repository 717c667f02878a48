/*
 * Reads a member card code from one of three sources and publishes the card number and password
 * through memberScanResultEvent: the camera scanner view, a scan gun sending key events, or
 * WalkPosViewModel's payForScanEvent. Construction inflates the layout, takes both view models
 * from the hosting AppCompatActivity and gives the view focus so that key events reach the scan
 * gun. It then chooses which views to show from whether a camera exists and whether permission was
 * granted. startScan shows the panel, starts single-shot camera decoding when possible and asks
 * WalkPosViewModel for a scan with the unpaid amount. Any successful read hides the panel again.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.support.v7.app.AppCompatActivity
import com.google.zxing.ResultPoint
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.MemberScanResultModel
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.pelvatix.mendianbao.v3.app.util.getMemberCardNo
import com.pelvatix.mendianbao.v3.app.util.getMemberCardPwd
import com.pelvatix.mendianbao.v3.app.util.not
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.android.synthetic.main.view_scan_panel.view.*

class MemberScanPanel(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    // Both camera flags are set once in init, and startScan and scanPause rely on them afterwards.
    private var mCameraPermissionGranted = false
    private var mCameraExistence = false
    private var mScanGun = ScanGun()
    private lateinit var walkPosViewModel: WalkPosViewModel
    private lateinit var orderViewModel: OrderViewModel

    // Each successful read sets a new value built from the password and the card number extracted
    // from the raw result.
    val memberScanResultEvent: MutableLiveData<MemberScanResultModel> = MutableLiveData()

    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_scan_panel, this, true)
        // The context must be an AppCompatActivity, or this cast throws. Both view models are
        // activity-scoped, so they are shared with other views of the same activity.
        walkPosViewModel = ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory)[WalkPosViewModel::class.java]
        orderViewModel = ViewModelProviders.of(context, MdServiceViewModelFactory)[OrderViewModel::class.java]

        view.run {
            // The inflated view must be focusable and focused for its key listener to receive the
            // scan gun's key events. The listener returns dispatchKeyEvent's result as the
            // consumed flag.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, _, event -> mScanGun.dispatchKeyEvent(event) }

        }




        init()
    }

    private fun init() {
        mCameraPermissionGranted = CameraUtil.checkCameraPermission(context)
        // On ABCP POS devices the camera counts as absent whatever the hardware is, which sends
        // init down the error branch.
        mCameraExistence = if (ABCPProvider.isAbcpPos) false else CameraUtil.hasCamera()

        // There are three cases. A camera with permission shows the normal scanner. A camera
        // without permission shows the error view with the permission notice. No camera shows the
        // error view without that notice.
        if (mCameraExistence && mCameraPermissionGranted) {
            lin_normal.visibility = View.VISIBLE
            lin_camera_error.visibility = View.GONE
        } else if (mCameraExistence && mCameraPermissionGranted.not()) {
            lin_camera_error.visibility = View.VISIBLE
            lin_normal.visibility = View.GONE
            tv_permission_no.visibility = View.VISIBLE
        } else {
            lin_camera_error.visibility = View.VISIBLE
            tv_permission_no.visibility = View.GONE
            lin_normal.visibility = View.GONE
        }
        dbv_pocs_scanner.setStatusText("")
        initState()



        mScanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
            override fun onSuccess(result: String) {
                onScanSuccess(result)
            }
        })

        btn_back.setOnClickListener {
            visibility = View.GONE
            dbv_pocs_scanner.pause()
            walkPosViewModel.walkPosBackEvent(orderViewModel.currentOrder)
        }

        // The activity is the lifecycle owner, so delivery stops when it is destroyed. A non-null
        // code goes through onScanSuccess, but addDisplayDetails runs on every event, including
        // null ones.
        walkPosViewModel.payForScanEvent.observe(context as AppCompatActivity, Observer {
            it?.let {
                onScanSuccess(it)
            }
            walkPosViewModel.addDisplayDetails(orderViewModel.currentOrder)
        })
    }

    private fun initState() {
        ll_abcp_face.visibility = GONE
        tv_or.visibility = GONE
        tv_code.text = not(R.string.c_checkout_member_scan_code)
    }

    // One callback instance is reused for every decodeSingle call.
    private var mDecodeSuccessListener = DecodeSuccessListener()

    private fun onScanSuccess(result: String) {
        // Hiding the panel first also makes DecodeSuccessListener drop any later camera result,
        // because it checks visibility.
        visibility = View.GONE
        val cardNo = getMemberCardNo(result)
        val cardPawd = getMemberCardPwd(result)
        memberScanResultEvent.value = MemberScanResultModel(cardPawd, cardNo)
    }

    private fun walkPosEvent() {
        walkPosViewModel.payForScanQrCodeEvent(context.resources.getString(R.string.m_place_order_checkout_walk_pos_member),
                orderViewModel.currentOrder.totalUnpaidAmount.toPlainString())
    }


    inner class DecodeSuccessListener : BarcodeCallback {

        override fun barcodeResult(result: BarcodeResult?) {
            // Results that arrive after the panel was hidden are dropped, for example after back
            // or after a scan-gun read.
            if (visibility == View.VISIBLE && result != null) {
                this@MemberScanPanel.onScanSuccess(result.text)
            }
        }

        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
        }
    }

    /**
     * 扫描暂停，不再监听摄像头了
     */
    fun scanPause() {
        // Only the permission flag is checked here, not whether a camera exists.
        if (mCameraPermissionGranted) {
            dbv_pocs_scanner.pause()
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // onViewRemoved runs when a child is removed from this panel. Clearing the listener stops
        // the scan gun from calling onScanSuccess after that.
        mScanGun.setOnScanSuccessListener(null)
    }

    fun startScan() {
        visibility = View.VISIBLE
        if (mCameraExistence && mCameraPermissionGranted) {
            dbv_pocs_scanner.resume()
            // decodeSingle stops after one result, so each startScan call arms camera decoding
            // only once.
            dbv_pocs_scanner.decodeSingle(mDecodeSuccessListener)
        }
        // The request is sent even when the camera is unavailable, so the other scan paths still
        // work.
        walkPosEvent()
    }

}
