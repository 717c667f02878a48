/*
 * Shows a popup that takes a member's payment code, either from the camera barcode view or from a
 * scan gun whose input arrives as key events on the focused popup. Both sources end in
 * onScanSuccess, which passes the code to onScanResultListener, while the check-status button
 * calls onCheckResult instead. The constructor installs the content view before any lazy view is
 * read and works out camera availability and permission. Only then does it run init, which picks
 * the normal or error layout, resumes the scanner and asks for one decode. dismiss pauses the
 * scanner.
 */
package com.pelvatix.mendianbao.v3.app.member.store

import android.graphics.drawable.ColorDrawable
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.zxing.ResultPoint
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class MemberStoreScannerPopup(context: FragmentActivity) : PopupWindow(context) {
	
	/**
	 * The caller implements this to receive scanned codes and taps on the check-status button.
	 */
	interface OnScanResultListener {
		fun onScanSuccess(code: String)
		
		// 查询付款结果
		fun onCheckResult()
	}
	
	private val viewScanner by lazy {
		contentView.findViewById<DecoratedBarcodeView>(R.id.dbv_pocs_scanner)
	}
	private val mNormalLinearLayout by lazy {
		contentView.findViewById<LinearLayout>(R.id.lin_normal)
	}
	private val mCameraErrorLinearLayout by lazy {
		contentView.findViewById<RelativeLayout>(R.id.lin_camera_error)
	}
	private val mPermissionErrorTv by lazy {
		contentView.findViewById<TextView>(R.id.tv_permission_no)
	}
	/**
	 * Both flags are set in the constructor before init runs, because initView reads them to
	 * choose the layout.
	 */
	private var mCameraExistence: Boolean = false
	private var mCameraPermissionGranted: Boolean = false
	private val tv_or by lazy {
		contentView.findViewById<TextView>(R.id.tv_or)
	}
	private val ll_abcp_face by lazy {
		contentView.findViewById<LinearLayout>(R.id.ll_abcp_face)
	}
	
	private val btnCheckResult by lazy {
		contentView.findViewById<Button>(R.id.btn_check_pay_status)
	}
	private val tvTitle  by lazy {
		contentView.findViewById<TextView>(R.id.tv_title)
	}
	private val btnCancel  by lazy {
		contentView.findViewById<TextView>(R.id.btn_left)
	}
	
	/**
	 * Results only reach the caller through this listener; while it is null, scans and check taps
	 * are dropped.
	 */
	var onScanResultListener: OnScanResultListener? = null
	private val mScanGun = ScanGun()
	
	init {
		val view = LayoutInflater.from(context).inflate(R.layout.dialog_member_store_scanner, null)
		// Every lazy view lookup reads contentView, so it must be set here before any of those
		// views is touched.
		contentView = view
		isOutsideTouchable = true
		// Making the window and its view focusable lets the scan gun's hardware key events reach
		// the key listener below.
		isFocusable = true
		setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))
		
		view.isFocusableInTouchMode = true

		btnCheckResult.visibility=View.VISIBLE
		btnCancel.text=context.resources.getString(R.string.c_place_order_button_pad_cancel)
		btnCancel.visibility=View.VISIBLE
		tvTitle.visibility = View.VISIBLE
		tvTitle.text=context.resources.getString(R.string.c_place_order_checkout_scanner_title)
		
		// Every key event is handed to the scan gun, and its return value tells the view whether
		// the key was consumed.
		view.setOnKeyListener { v, keyCode, event -> mScanGun.dispatchKeyEvent(event) }
		mScanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
			override fun onSuccess(result: String) {
				onScanSuccess(result)
			}
		})
		
		// On an ABCP POS the camera is treated as absent, so the error layout is shown there
		// instead of the scanner.
		mCameraExistence = if (ABCPProvider.isAbcpPos()) false else CameraUtil.hasCamera()
		mCameraPermissionGranted = CameraUtil.checkCameraPermission(context)
		
		//设置查询结果
		btnCheckResult.setOnClickListener {
			onScanResultListener?.onCheckResult()
		}
		init()
	}
	
	private fun init() {
		initView()
		viewScanner.setStatusText("")
		viewScanner.resume()
		decodeNext()
	}
	
	override fun dismiss() {
		if (viewScanner != null) viewScanner.pause()
		super.dismiss()
	}

	private fun initView() {
		contentView.findViewById<TextView>(R.id.btn_left).setOnClickListener {
			dismiss()
		}
		ll_abcp_face.visibility = View.GONE
		tv_or.visibility = View.GONE

		// With a camera and permission, the scanner is shown. With a camera but no permission, the
		// error layout is shown with the permission message. With no camera or on an ABCP POS, the
		// error layout is shown without that message.
		if (mCameraExistence && mCameraPermissionGranted) {
			mNormalLinearLayout.visibility = View.VISIBLE
			mCameraErrorLinearLayout.visibility = View.GONE
		} else if (mCameraExistence && !mCameraPermissionGranted) {
			mNormalLinearLayout.visibility = View.GONE
			mCameraErrorLinearLayout.visibility = View.VISIBLE
			mPermissionErrorTv.visibility = View.VISIBLE
		} else {	//abcp or camera does not exist
			mNormalLinearLayout.visibility = View.GONE
			mCameraErrorLinearLayout.visibility = View.VISIBLE
			mPermissionErrorTv.visibility = View.GONE
		}

	}
	
	/**
	 * decodeSingle delivers one result and then stops, so a second camera scan needs another call
	 * to decodeNext.
	 */
	fun decodeNext() {
		viewScanner.decodeSingle(object : BarcodeCallback {
			override fun barcodeResult(result: BarcodeResult) {
				onScanSuccess(result.text)
			}
			
			override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
			
			}
		})
	}
	
	fun onScanSuccess(result: String) {
		if (onScanResultListener != null) {
			onScanResultListener?.onScanSuccess(result)
		}
	}
}
