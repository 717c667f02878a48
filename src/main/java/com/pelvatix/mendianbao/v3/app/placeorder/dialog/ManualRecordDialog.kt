/*
 * Confirmation dialog for manually recording a QR-code payment: it shows a fixed HTML message plus
 * an image chosen by the QR code type, and calls the listener only when the confirm button is
 * pressed.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.renderHtml
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType

class ManualRecordDialog(
  context: Context,
  private val qrCodeType: QrCodeType,
  private val onConfirmListener: () -> Unit
) : Dialog(context, R.style.common_dialog) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.dialog_place_order_manual_record)

    init()
  }

  private fun init() {
    // Cancel only dismisses; confirm runs the listener first and then dismisses, so the caller's
    // action happens before the dialog closes.
    findViewById<ImageButton>(R.id.btn_dpomr_cancel).setOnClickListener { dismiss() }
    findViewById<Button>(R.id.btn_dpomr_confirm).setOnClickListener {
      onConfirmListener()
      dismiss()
    }
    findViewById<TextView>(R.id.tv_dpomr_message).renderHtml(context.getString(R.string.m_place_order_qr_code_manual_record_confirm))
    // The image depends on qrCodeType; ALIPAY and WECHAT each have their own drawable.
    when (qrCodeType) {
      QrCodeType.ALIPAY -> findViewById<ImageView>(R.id.iv_dpomr_image).setImageResource(R.drawable.bg_place_order_scan_manual_record_alipay)
      QrCodeType.WECHAT -> findViewById<ImageView>(R.id.iv_dpomr_image).setImageResource(R.drawable.bg_place_order_scan_manual_record_wechat)
      QrCodeType.UNIONPAY -> findViewById<ImageView>(R.id.iv_dpomr_image).setImageResource(R.drawable.bg_place_order_scan_manual_record_alipay)
    }
  }

}
