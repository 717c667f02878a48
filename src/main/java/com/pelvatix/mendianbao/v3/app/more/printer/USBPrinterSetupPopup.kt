/*
 * Shows a popup for configuring the front USB printer and writes the edited settings back to the
 * PrinterViewModel. Construction reads the view model's current config, inflates and sizes the
 * popup, wires the controls, lists attached USB devices by serial number, and fills the form from
 * the config. Choosing a device asks the hosting HomeActivity for USB permission if it is not yet
 * granted. Saving needs a non-empty port, then stores an updated copy of the config and closes the
 * popup.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableRow
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.DialogUtil
import com.pelvatix.mendianbao.v3.app.base.dialog.ErrorDialog
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.printer.FrontUSBPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.MapperUtil
import com.pelvatix.mendianbao.v3.core.print.printer.PrinterManager

class USBPrinterSetupPopup(mContext: Context, private val printerViewModel: PrinterViewModel, width: Int, height: Int) : PopupWindow(mContext) {
    private val mContext = mContext
    private val mLoadingDialog: LoadingDialog = LoadingDialog(mContext)
    private lateinit var mPrinterManager: PrinterManager
    /**
     * Read once at construction, so later changes in the view model do not reach an open popup.
     * save() copies it, which keeps any fields the form does not edit.
     */
    val config: FrontUSBPrinterConfig

    init {
        // Falls back to a freshly built config when the view model holds none yet.
        config = printerViewModel.frontUSBPrinterConfig.value ?: FrontUSBPrinterConfig("")

        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_usb_printer_setup, null)
        this.width = width
        this.height = height
        isOutsideTouchable = true
        // Focusable lets the remark EditText take keyboard input, and with outside touch enabled a
        // tap outside the popup dismisses it.
        isFocusable = true
        // A background drawable is set because older Android versions need one before outside taps
        // dismiss a PopupWindow.
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.white)))

        // Must be assigned before init() runs, because initView() reads the USB device list from
        // it.
        mPrinterManager = App.service.printerManager

        // The order matters: initView() wires the controls first, then renderConfig() fills them
        // from config.
        init()
    }

    private fun init() {
        initView()
        renderConfig()
    }

    private fun initView() {
        contentView.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).visibility = View.VISIBLE
        contentView.findViewById<TextView>(R.id.tv_partial_page_header_title).setText(R.string.c_more_printer_setup_usb_port_setup)

        contentView.findViewById<Button>(R.id.btn_usb_printer_save).setOnClickListener { save() }
        contentView.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }

        // The list is built once when the popup opens, so devices plugged in later are not
        // offered. Every device without a readable serial maps to the same default value, so two
        // such devices show up as duplicate entries.
        val usbList = MapperUtil.transformList(mPrinterManager.getUsbList(), object : MapperUtil.Transformer<UsbDevice, String> {
            override fun transform(from: UsbDevice): String {
                // The device serial number is only available from API 21 on
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    from.serialNumber ?: PrinterModel.DEFAULT_SERIALNUMBER
                else
                    PrinterModel.DEFAULT_SERIALNUMBER
            }
        })
        contentView.findViewById<TextView>(R.id.tv_sub_port).setOnClickListener { view ->
            DialogUtil.buildDialog(mContext, usbList, view, view.width / 2, object : DialogUtil.OnItemClickListener {
                override fun onClick(view: View, position: Int) {
                    contentView.findViewById<TextView>(R.id.tv_sub_port).text = usbList[position]
                    // The device is looked up again by the chosen serial number. If the lookup
                    // returns null, no permission request is made.
                    val usbDevice = mPrinterManager.getUsbBySerialNumber(usbList[position])

                    val manager = mContext.getSystemService(Context.USB_SERVICE) as UsbManager
                    if (usbDevice != null && !manager.hasPermission(usbDevice)) {
                        // Permission is only requested when the popup is hosted by HomeActivity.
                        // Under any other host the port is still selected, but no permission is
                        // requested.
                        if (mContext is HomeActivity) {
                            mContext.requestUsbPermission(usbDevice)
                        }
                    }
                }
            }).show()
        }
    }

    private fun renderConfig() {
        contentView.findViewById<EditText>(R.id.et_usb_printer_address).setText(config.portName)
        // The address field only displays the saved port; save() takes the port from the
        // tv_sub_port label instead.
        contentView.findViewById<EditText>(R.id.et_usb_printer_address).isEnabled = false
        // Any other page size leaves the radio buttons in their layout default state.
        when (config.pageSize) {
            PageSize.SIZE_80 -> contentView.findViewById<RadioButton>(R.id.rb_usb_printer_paper_80).isChecked = true
            PageSize.SIZE_58 -> contentView.findViewById<RadioButton>(R.id.rb_usb_printer_paper_58).isChecked = true
            else -> {}
        }
        contentView.findViewById<EditText>(R.id.et_usb_printer_remark).setText(config.remark)

        contentView.findViewById<TableRow>(R.id.tr_usb_port).visibility = View.VISIBLE
        contentView.findViewById<TextView>(R.id.tv_sub_port).text = config.portName
    }

    private fun save() {
        val portName = contentView.findViewById<TextView>(R.id.tv_sub_port).text.toString()
        val remark = contentView.findViewById<EditText>(R.id.et_usb_printer_remark).text.toString()
        // Any checked id other than the 58 button, including no selection, is saved as SIZE_80.
        val pageSize: PageSize = if (contentView.findViewById<RadioGroup>(R.id.rg_usb_printer_paper).checkedRadioButtonId == R.id.rb_usb_printer_paper_58) PageSize.SIZE_58 else PageSize.SIZE_80

        // An empty port shows an error and returns early, leaving the popup open for correction.
        if (TextUtils.isEmpty(portName)) {
            ErrorDialog(mContext, mContext.getString(R.string.c_common_error), mContext.getString(R.string.hint_more_printer_setup_usb_printer)).show()
            return
        }

        printerViewModel.setUsbPrinterConfig(config.copy(
                portName = portName,
                pageSize = pageSize,
                remark = remark
        ))

        mLoadingDialog.dismiss()
        // The popup closes only after the new config has been handed to the view model.
        dismiss()
    }
}
