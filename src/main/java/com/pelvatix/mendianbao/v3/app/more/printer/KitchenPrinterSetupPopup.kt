/*
 * Shows a popup for editing one kitchen printer. The form is filled from the given PrinterModel,
 * and the user can pick a USB device by serial number. A network address is checked unless the
 * printer is USB. On save the form values are written back into that same model object, handed to
 * the printer manager, stored through the local data repository, and the chosen USB port is
 * recorded in Config under the printer key. USB permission is requested when a port is picked and
 * again at save time, for the port stored before the form overwrites it.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.DialogUtil
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.util.showError
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.MapperUtil
import com.pelvatix.mendianbao.v3.core.print.printer.PrinterManager

import kotlinx.android.synthetic.main.popup_more_kitchen_printer_setup.view.*

class KitchenPrinterSetupPopup(
        val activity: Activity,
        val mContext: Context,
        width: Int,
        height: Int,
        private val mPrinter: PrinterModel
) : PopupWindow(mContext) {

    private val mLoadingDialog: LoadingDialog

    private lateinit var mPrinterManager: PrinterManager

    // contentView must be set before init() runs, because initView and renderConfig find their
    // views through it; focusable lets the edit fields take keyboard input.
    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_more_kitchen_printer_setup, null)
        this.setWidth(width)
        this.height = height
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.white)))
        mLoadingDialog = LoadingDialog(mContext)
        mPrinterManager = App.service.printerManager

        init()
    }

    private fun init() {
        initView()
        renderConfig()
    }

    private fun initView() {
        contentView.run {
            tv_partial_page_header_title.setText(R.string.c_more_printer_setup_network)
            btn_partial_dialog_header_left.visibility = View.VISIBLE
            btn_partial_dialog_header_left.setOnClickListener { dismiss() }
            btn_kitchen_printer_save.setOnClickListener { if (validateInput()) save() }
            // Each attached USB device becomes its serial number, or
            // PrinterModel.DEFAULT_SERIALNUMBER when the serial is null or the API level is below
            // Lollipop. List positions match the dropdown rows, so usbList[position] is the tapped
            // entry.
            val usbList = MapperUtil.transformList(mPrinterManager.getUsbList(), object : MapperUtil.Transformer<UsbDevice, String> {
                override fun transform(from: UsbDevice): String {
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        from.run { serialNumber ?: PrinterModel.DEFAULT_SERIALNUMBER }
                    } else {
                        PrinterModel.DEFAULT_SERIALNUMBER
                    }
                }
            })
            // The dropdown is anchored to the tapped view, shifted right by half its width.
            tv_sub_port.setOnClickListener { v ->
                DialogUtil.buildDialog(mContext, usbList, v, v.width / 2,
                        object : DialogUtil.OnItemClickListener {
                            override fun onClick(view: View, position: Int) {
                                tv_sub_port.text = usbList[position]
                                //请求所选USB设备的权限
                                requestUsbPermission(usbList[position])
                            }
                        }).show()
            }
        }
    }

    private fun renderConfig() {
        contentView.run {
            et_kitchen_printer_name.setText(mPrinter.printerName)
            et_kitchen_printer_address.setText(mPrinter.printerPort)
            // A USB printer's address field is disabled, and validateInput skips it for USB
            // printers.
            et_kitchen_printer_address.isEnabled = !mPrinter.isUsbPrinter()
            // A stored size of 58 selects the 58 button; any other number, such as 76, or null
            // selects 80.
            rg_kitchen_printer_paper.check(mPrinter.printerPaperSize?.run {
                if (toInt() == 58) R.id.rb_kitchen_printer_paper_58 else R.id.rb_kitchen_printer_paper_80
            } ?: R.id.rb_kitchen_printer_paper_80)
            et_kitchen_printer_remark.setText(mPrinter.printerRemark)
            tr_usb_port.visibility = if (mPrinter.isUsbPrinter()) View.VISIBLE else View.GONE
            tv_sub_port.text = mPrinter.usbPortName
        }
    }

    private fun save() {
        //提前请求USB权限
        mPrinter.usbPortName?.run { requestUsbPermission(this) }
        contentView.run {
            mPrinter.printerPort = et_kitchen_printer_address.text.toString()
            // Any state other than the 58 button being checked is saved as 80.
            mPrinter.printerPaperSize = if (rg_kitchen_printer_paper.checkedRadioButtonId == R.id.rb_kitchen_printer_paper_58) 58 else 80
            mPrinter.printerRemark = et_kitchen_printer_remark.text.toString()
            mPrinter.usbPortName = tv_sub_port.text.toString()
        }
        mPrinterManager.updatePrinter(mPrinter)
        App.service.localDataStore.mdBaseDataRepository.insertOrUpdatePrinter(mPrinter.transform())
        //记录打印机使用的USB端口
        Config.kitchenUsbPrinterRecord = Config.kitchenUsbPrinterRecord.apply {
            put(mPrinter.printerKey, contentView.tv_sub_port.text.toString())
        }

        mLoadingDialog.dismiss()
        dismiss()
    }

    private fun validateInput(): Boolean {
        if (mPrinter.isUsbPrinter()) return true
        contentView.run {
            et_kitchen_printer_address.run {
                if (TextUtils.isEmpty(text)) {
                    showError(context, R.string.msg_more_printer_setup_empty_address)
                    return false
                }
                val m = Patterns.IP_ADDRESS.matcher(text)
                if (!m.matches()) {
                    showError(context, R.string.msg_more_printer_setup_invalid_address)
                    return false
                }
            }
        }
        return true
    }

    internal fun requestUsbPermission(serialNumber: String) {
        // The printer manager's device is only the starting point. The loop swaps it for the
        // UsbManager's own entry whose serial equals it exactly; that comparison runs only on
        // Lollipop and above.
        var device: UsbDevice? = mPrinterManager.getUsbBySerialNumber(serialNumber)

        val manager = mContext.getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList = manager.deviceList

        for (entry in deviceList.entries) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val serial = device?.serialNumber
                if (serial.equals(entry.value.serialNumber, ignoreCase = false)) {
                    device = entry.value
                    break
                }
            }

        }

        // The request goes through HomeActivity and only when permission is not yet granted.
        if (device != null && !manager.hasPermission(device)) {
            (activity as? HomeActivity)!!.requestUsbPermission(device)
        }
    }
}
