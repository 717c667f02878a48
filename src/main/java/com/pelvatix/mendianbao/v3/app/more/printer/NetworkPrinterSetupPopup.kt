/*
 * Edits the address, paper width and remark of the front network printer and hands the result to
 * PrinterViewModel. The starting config is read once, when the popup is built, from
 * frontNwPrinterConfig, or is a new FrontNetworkPrinterConfig with an empty address when none is
 * set. renderConfig then fills the form from it. Saving checks the address, copies that config
 * with the form's values, passes the copy to setNetworkPrinterConfig and closes. Keyboard
 * adjustment is disabled on creation and restored in dismiss.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.printer.FrontNetworkPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.util.disableKeyboardAdjust
import com.pelvatix.mendianbao.v3.app.util.enableKeyboardAdjust
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

import kotlinx.android.synthetic.main.popup_more_printer_network_setup.view.*

class NetworkPrinterSetupPopup(private val context: Context, private val printerViewModel: PrinterViewModel, width: Int, height: Int) : PopupWindow(context) {

    // Property initializers run before the init block, so config is set before renderConfig reads
    // it. Changes to the view model after construction don't reach this popup.
    private val config = printerViewModel.frontNwPrinterConfig.value ?: FrontNetworkPrinterConfig("")

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.popup_more_printer_network_setup, null)
        contentView = view

        setWidth(width)
        setHeight(height)
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))

        disableKeyboardAdjust(context)

        init()
    }


    // This returns the config as loaded at construction. Saving doesn't replace it: the edited
    // copy goes only to the view model.
    fun getConfig() = config

    override fun dismiss() {
        hideKeyboard(contentView)
        enableKeyboardAdjust(context)
        super.dismiss()
    }

    private fun init() {
        initView()
        renderConfig()
    }

    private fun initView() {
        contentView.apply {

            btn_partial_dialog_header_left.visibility = View.VISIBLE
            btn_partial_dialog_header_left.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    dismiss()
                }
            })
            tv_partial_page_header_title.setText(R.string.caption_more_printer_network_printer_setup)

            btn_mpns_save.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    val address = et_mpns_address.text.toString()
                    // An empty address shows a toast and returns, so the popup stays open with
                    // whatever else was entered.
                    if (address.isEmpty()){
                        // Inside apply, a bare context would mean the View's context, so the
                        // popup's own field is named explicitly.
                        ToastUtil.showNegativeIconToast(this@NetworkPrinterSetupPopup.context,R.string.m_more_printer_address_is_empty)
                        return
                    }

                    // If no radio button is checked, for example because the loaded page size was
                    // neither 58 nor 80, the else branch keeps 80.
                    var pageSize = PageSize.SIZE_80
                    when(rg_mpns_page.checkedRadioButtonId){
                        R.id.rb_mpns_page_58 -> {
                            pageSize = PageSize.SIZE_58
                        }
                        R.id.rb_mpns_page_80 -> {
                            pageSize = PageSize.SIZE_80
                        }
                        else -> {
                            pageSize = PageSize.SIZE_80
                        }
                    }

                    val remark = et_mpns_remark.text.toString()

                    // copy keeps every other field of the loaded config and replaces only address,
                    // pageSize and remark.
                    printerViewModel.setNetworkPrinterConfig(
                        getConfig().copy(address = address,pageSize = pageSize,remark = remark))
                    dismiss()
                }
            })
        }
    }

    private fun renderConfig() {
        contentView.apply {
            et_mpns_address.setText(config.address)
            // Only SIZE_58 and SIZE_80 check a button. Any other size leaves the group as the
            // layout defines it.
            when(config.pageSize){
                PageSize.SIZE_58 -> {
                    rb_mpns_page_58.isChecked = true
                }
                PageSize.SIZE_80 -> {
                    rb_mpns_page_80.isChecked = true
                }
                else -> {}
            }
            et_mpns_remark.setText(config.remark)
        }
    }
}
