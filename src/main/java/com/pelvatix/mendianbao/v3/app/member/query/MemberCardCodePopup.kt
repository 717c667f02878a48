/*
 * Full-screen popup that runs a barcode scanner and hands the first decoded text to a listener.
 * Construction inflates the layout, wires the buttons, then resumes the camera view and arms a
 * single decode. A successful decode pauses scanning, passes the result text to the callback set
 * through setOnScanSuccessListener, and closes the popup. Every dismissal, whether from the cancel
 * button, an outside touch or a result, also pauses the scanner through the overridden dismiss.
 */
package com.pelvatix.mendianbao.v3.app.member.query

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.google.zxing.ResultPoint
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class MemberCardCodePopup(context: Context, private val title: String = !R.string.caption_member_scan_card) : PopupWindow(context) {

    private val mDecodeSuccessListener: DecodeSuccessListener = DecodeSuccessListener()

    private val mDbvScanner: DecoratedBarcodeView
    private val mBtnRight: Button
    private val mBtnCancel: Button
    private val mTvTitle: TextView
    private val mBackBtn: Button

    init {

        var v = LayoutInflater.from(context).inflate(R.layout.popup_member_scan_card, null)

        setContentView(v)

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        mDbvScanner = v.findViewById(R.id.dbv_member_scanner)
        mBtnRight = v.findViewById(R.id.btn_right)
        mBtnCancel = v.findViewById(R.id.btn_left)
        mTvTitle = v.findViewById(R.id.tv_title)
        // mBtnCancel and mBackBtn both resolve to the same btn_left view. The click listener set
        // later in initView therefore replaces the one set here, and both only dismiss.
        mBackBtn = v.findViewById(R.id.btn_left)

        mBackBtn.visibility = View.VISIBLE
        mBackBtn.text = context.resources.getString(R.string.c_common_cancel)
        mBackBtn.setOnClickListener {
            dismiss()
        }
        mBtnRight.visibility = View.GONE

        setOutsideTouchable(true)

        isFocusable = true

        // 设置为popueWindow的背景
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))

        v.setFocusableInTouchMode(true)
        // Runs last because initView starts the camera and decoding, which need the views looked
        // up above.
        init()
    }

    override fun dismiss() {
        super.dismiss()
        stopScan()
    }

    private fun init() {
        initView()
    }

    private fun initView() {
        mTvTitle.text = title
        mBtnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        startScan()
        startDecode()
    }

    private fun startDecode() {
        // decodeSingle delivers at most one result. startDecode only runs during construction, so
        // scanning again needs a new popup.
        mDbvScanner.decodeSingle(mDecodeSuccessListener)
    }

    private fun startScan() {
        mDbvScanner.resume()
    }

    public fun stopScan() {
        mDbvScanner.pause()
    }

    /**
     * The listener is attached after construction while decoding is already armed. A code decoded
     * while it is still null reaches no callback, though the popup still closes.
     */
    private var scanSuccessListener: ((String) -> Unit)? = null

    public fun setOnScanSuccessListener(listener: (String) -> Unit) {
        this.scanSuccessListener = listener
    }


    private inner class DecodeSuccessListener : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            stopScan()
            scanSuccessListener?.let {
                it.invoke(result.text)
            }
            dismiss()
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

        }

    }

}
