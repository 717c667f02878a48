/*
 * Shows a popup where the label origin X, origin Y and gap are edited, and on save writes the
 * values both to Config and to LabelConverter so later label output uses them. The constructor
 * inflates the layout, sizes the window and turns off keyboard adjustment before wiring the header
 * buttons. The overridden dismiss undoes that keyboard change, and every exit, including save,
 * goes through it. The fields are prefilled from Config, so Config is the copy this popup reads
 * back the next time it opens.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.disableKeyboardAdjust
import com.pelvatix.mendianbao.v3.app.util.enableKeyboardAdjust
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.LabelConverter

import kotlinx.android.synthetic.main.popup_more_printer_label_setting.view.*

class LabelUsbPrinterSetupPopup(private val context: Context, width: Int, height: Int) : PopupWindow(context) {

  init {
    val view: View = LayoutInflater.from(context).inflate(R.layout.popup_more_printer_label_setting, null)
    contentView = view

    setWidth(width)
    setHeight(height)
    // Outside touches close the popup, and focusable lets the EditText fields take keyboard input.
    isOutsideTouchable = true
    isFocusable = true
    setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))

    // This is undone only in dismiss, so each opening of the popup has to end with dismiss.
    disableKeyboardAdjust(context)

    init()
  }

  override fun dismiss() {
    // The keyboard is hidden while contentView is still attached, before the window goes away.
    hideKeyboard(contentView)
    enableKeyboardAdjust(context)
    super.dismiss()
  }

  private fun init() {
    initView()

  }

  private fun initView() {
    contentView.apply {

      btn_partial_dialog_header_left.visibility = View.VISIBLE
      btn_partial_dialog_header_left.setOnClickListener(object : View.OnClickListener{
        override fun onClick(p0: View?) {
          dismiss()
        }
      })

      tv_partial_page_header_title.setText(R.string.caption_more_printer_label_setting)
      btn_partial_page_header_right.visibility = View.VISIBLE
      btn_partial_page_header_right.text = R.string.c_common_save.not()
      // Prefill from Config: a stored 0 shows as "0", so unchanged fields save the same numbers
      // back.
      edit_origin_x.setText("${Config.labelOriginX}")
      edit_origin_y.setText("${Config.labelOriginY}")
      edit_origin_gap.setText("${Config.labelGap}")
      btn_partial_page_header_right.setOnClickListener(object : View.OnClickListener{
        override fun onClick(p0: View?) {
          var originX = edit_origin_x.text.toString()
          var originY = edit_origin_y.text.toString()
          var gap = edit_origin_gap.text.toString()
          // Empty fields fall back to the default offsets and gap
          if (originX.isEmpty()) originX = "0"
          if (originY.isEmpty()) originY = "0"
          if (gap.isEmpty()) gap = "2"
          // Both stores get the same parsed number: Config for the next opening of this popup,
          // LabelConverter for label output. With all fields empty, the result is origin 0,0 and
          // gap 2.
          Config.labelOriginX = originX.toInt()
          LabelConverter.labelOriginX = (originX.toInt())
          Config.labelOriginY = originY.toInt()
          LabelConverter.labelOriginY = (originY.toInt())
          Config.labelGap = gap.toInt()
          LabelConverter.labelGap = (gap.toInt())
          dismiss()
        }
      })
    }
  }

}
