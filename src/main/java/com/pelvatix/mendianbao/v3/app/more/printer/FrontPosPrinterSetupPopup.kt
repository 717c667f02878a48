/*
 * Shows a popup where the user picks the front POS printer's paper width, either 58 or 80. It
 * reads the view model's front POS printer config once and uses that copy to set the starting
 * radio button. Saving maps the checked radio button to a PageSize. It then passes a copy of that
 * config, with only the page size changed, to setPosPrinterConfig and closes the popup.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.printer.FrontPosPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.common.printer.PageSize

class FrontPosPrinterSetupPopup(private val mContext: Context,
                                private val printerViewModel: PrinterViewModel,
                                width: Int,
                                height: Int) : PopupWindow(mContext) {


    /**
     * This value is read once, when the popup is built, so later changes to the view model's
     * config do not show here. If no value is set yet, a default FrontPosPrinterConfig is used.
     */
    val config = printerViewModel.frontPosPrinterConfig.value ?: FrontPosPrinterConfig()

    private val mLoadingDialog = LoadingDialog(mContext)


    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_pos_printer_setup, null)
        this.width = width
        this.height = height
        //点击外部popueWindow消失
        this.isOutsideTouchable = true
        //popueWindow里面的控件可以获取到焦点
        this.isFocusable = true

        //设置popueWindow的背景
        this.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.white)))


        // This must run after contentView is inflated above, because initView and renderConfig
        // find their views inside it.
        init()
    }


    private fun init() {
        initView()
        renderConfig()
    }

    private fun initView() {
        contentView.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).visibility = View.VISIBLE
        contentView.findViewById<TextView>(R.id.tv_partial_page_header_title).setText(R.string.c_more_printer_setup_pos_port_setup)
        contentView.findViewById<Button>(R.id.btn_usb_printer_save).setOnClickListener { save() }
        contentView.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
    }


    private fun renderConfig() {
        // A page size other than SIZE_80 or SIZE_58 leaves both radio buttons unchecked.
        when (config.pageSize) {
            PageSize.SIZE_80 -> contentView.findViewById<RadioButton>(R.id.rb_usb_printer_paper_80).isChecked = true
            PageSize.SIZE_58 -> contentView.findViewById<RadioButton>(R.id.rb_usb_printer_paper_58).isChecked = true
            else -> {}
        }
    }

    private fun save() {
        // Any state other than the 58 button being checked, including no button checked, becomes
        // SIZE_80. For example, an unchecked group saves as 80.
        val paperSize = if (contentView.findViewById<RadioGroup>(R.id.rg_usb_printer_paper).checkedRadioButtonId == R.id.rb_usb_printer_paper_58)
            PageSize.SIZE_58 else PageSize.SIZE_80
        // copy keeps every other field from the snapshot taken at construction, so only pageSize
        // differs from what the popup first read.
        printerViewModel.setPosPrinterConfig(config.copy(pageSize = paperSize))
        mLoadingDialog.dismiss()
        this.dismiss()
    }
}
