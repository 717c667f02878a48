/*
 * Offers a popup form for choosing a serial port and a baud rate from two lists, a 58 or 80 paper
 * size and a remark, then saving the settings and connecting to the printer. On creation it
 * inflates the layout and registers a permanent observer on the view model's serial config, so
 * stored values fill the form. It then loads the port and baud lists. Tapping save checks both
 * text fields, pushes an updated config to the view model and starts a connection behind a loading
 * dialog. Dismissing removes the observer and restores the keyboard adjustment that was turned off
 * during setup.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.printer.FrontSerialPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.util.buildDividerDecoration
import com.pelvatix.mendianbao.v3.app.util.disableKeyboardAdjust
import com.pelvatix.mendianbao.v3.app.util.enableKeyboardAdjust
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

import kotlinx.android.synthetic.main.popup_more_printer_serial_setup.view.*

import printer.serial.SerialPrinter
import printer.serial.serialPortList

import timber.log.Timber

class SerialPrinterSetupPopup(
    private val context: Context,
    private val printerViewModel: PrinterViewModel,
    width: Int,
    height: Int
) : PopupWindow(context) {

    /**
     * This snapshot is read once, at construction. saveConfig copies it, so any fields the form
     * does not edit keep their stored values. When the view model holds no config, a blank serial
     * number and baud rate are used.
     */
    val config: FrontSerialPrinterConfig = printerViewModel.frontSerialPrinterConfig.value
        ?: FrontSerialPrinterConfig("", "")

    /**
     * One adapter class serves both lists, and each adapter's click listener writes into its own
     * text field.
     */
    private val serialNumberAdapter = SerialAdapter()
    private val baudRateAdapter = SerialAdapter()

    private val configObserver = PrinterConfigObserver()

    /**
     * This value is set both by the radio group listener and by renderPrinter, and saveConfig
     * reads it. It starts at 58 until one of those runs.
     */
    private var pageSize = PageSize.SIZE_58


    private var serialNumberLst = listOf<String>()
    private var baudRateLst = listOf<String>()

    private val loadingDialog = LoadingDialog(
        context,
        context.getString(R.string.m_more_printer_setup_bluetooth_connecting)
    )

    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.popup_more_printer_serial_setup, null)
        setWidth(width)
        setHeight(height)
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))

        // This is undone in dismiss, so the popup must be dismissed through this class for the
        // keyboard setting to return.
        disableKeyboardAdjust(context)

        init()
    }

    override fun dismiss() {
        // observeForever has no lifecycle owner. Without this removal the observer would stay
        // registered and keep rendering into a closed popup.
        printerViewModel.frontSerialPrinterConfig.removeObserver(configObserver)

        hideKeyboard(contentView)
        enableKeyboardAdjust(context)
        super.dismiss()
    }

    private fun init() {
        initView()
        // The observer is registered before the lists are filled. LiveData hands an already set
        // value to a new observer at once, so the form shows the stored choices straight away.
        bindModel()

        renderPairedDevices()
    }

    private fun initView() {
        contentView.btn_partial_page_header_right.visibility = View.VISIBLE
        contentView.btn_partial_page_header_right.text = not(R.string.c_common_save)

        contentView.btn_partial_dialog_header_left.visibility = View.VISIBLE

        contentView.btn_partial_page_header_right.setOnClickListener {
            val serialNumber = contentView.tv_serial_number.text.toString()
            val baudRate = contentView.tv_baud_rate.text.toString()
            // A port and a baud rate must both be set. Page size and remark may be left at their
            // defaults.
            if (serialNumber.isEmpty() || baudRate.isEmpty()) {
                ToastUtil.showNegativeIconToast(
                    context,
                    not(R.string.msg_more_printer_setup_serial_input_number)
                )
                return@setOnClickListener
            }
            // Saving comes first, but connect reads the form again on its own rather than using
            // the config that was just saved.
            saveConfig()
            connect()

        }

        contentView.btn_partial_dialog_header_left.setOnClickListener { dismiss() }

        contentView.tv_partial_page_header_title.setText(R.string.c_more_printer_setup_serial_port_setup)

        serialNumberAdapter.onItemClickListener = {
            contentView.tv_serial_number.text = it
        }
        baudRateAdapter.onItemClickListener = {
            contentView.tv_baud_rate.text = it
        }
        contentView.rv_serial_number_list.run {
            adapter = serialNumberAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(buildDividerDecoration(context))
        }

        contentView.rv_baud_rate_list.run {
            adapter = baudRateAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(buildDividerDecoration(context))
        }

        // Any checked id other than the 80 button, including a cleared group, gives 58.
        contentView.rg_pmbps_page.setOnCheckedChangeListener { radioGroup, i ->
            pageSize = when (i) {
                R.id.rb_pmbps_page_58 -> PageSize.SIZE_58
                R.id.rb_pmbps_page_80 -> PageSize.SIZE_80
                else -> PageSize.SIZE_58
            }
        }
    }

    private fun saveConfig() {
        val serialNumber = contentView.tv_serial_number.text.toString()
        val baudRate = contentView.tv_baud_rate.text.toString()

        Timber.i("contentView.rg_pmbps_page.checkedRadioButtonId=" + contentView.rg_pmbps_page.checkedRadioButtonId)

        val remark = contentView.et_pmbps_remark.text.toString()

        Timber.i("pageSize=" + pageSize.value)

        // copy keeps every field of the construction-time snapshot except the four replaced here.
        printerViewModel.setSerialPrinterConfig(
            config.copy(
                serialNumber = serialNumber,
                baudRate = baudRate,
                pageSize = pageSize,
                remark = remark
            )
        )
    }

    private fun bindModel() {
        printerViewModel.frontSerialPrinterConfig.observeForever(configObserver)
    }

    private fun renderPrinter(config: FrontSerialPrinterConfig) {
        contentView.tv_serial_number.text = config.serialNumber
        contentView.tv_baud_rate.text = config.baudRate

        Timber.i("get config=" + config.pageSize.value)

        pageSize = config.pageSize
        // For any other PageSize value the radio buttons are left as they were, while the pageSize
        // field still takes the config's value.
        when (config.pageSize) {

            PageSize.SIZE_58 -> contentView.rb_pmbps_page_58.isChecked = true
            PageSize.SIZE_80 -> contentView.rb_pmbps_page_80.isChecked = true
            else -> {}
        }

        contentView.et_pmbps_remark.setText(config.remark)
    }

    private fun renderPairedDevices() {
        // Baud rates come from a string array resource and ports from serialPortList. Both lists
        // are loaded only once per popup.
        baudRateLst = context.resources.getStringArray(R.array.baud_rate).toList()

        serialNumberLst = serialPortList.toList()

        baudRateAdapter.data = baudRateLst
        serialNumberAdapter.data = serialNumberLst
    }

    private fun connect() {
        // This reads the radio buttons directly, not the pageSize field, so with neither button
        // checked it gives SIZE_80.
        val pageSize =
            if (contentView.rb_pmbps_page_58.isChecked) PageSize.SIZE_58 else PageSize.SIZE_80

        val serialNumber = contentView.tv_serial_number.text.toString()
        val baudRate = contentView.tv_baud_rate.text.toString()
        val remark = contentView.et_pmbps_remark.text.toString()

        // This config is built only from the form, so values that exist only in the stored config
        // are not passed to the connection.
        val config = FrontSerialPrinterConfig(serialNumber, baudRate, pageSize = pageSize, remark = remark)


        // Each of the two ConnectListener callbacks closes this dialog.
        loadingDialog.show()

        printerViewModel.connectSerialPrinter(config, ConnectListener())
    }

    private inner class PrinterConfigObserver : Observer<FrontSerialPrinterConfig> {

        override fun onChanged(t: FrontSerialPrinterConfig?) {
            // Null values are ignored and the form stays as it is.
            t?.let { renderPrinter(it) }
        }
    }

    private inner class ConnectListener : SerialPrinter.ConnectListener {

        /**
         * On success the loading dialog is closed first, then the popup, whose dismiss also
         * unregisters the config observer.
         */
        override fun onSuccess() {
            loadingDialog.dismiss()
            dismiss()
            Toast.makeText(
                context,
                R.string.m_more_printer_setup_serial_connect_success,
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * On failure the popup stays open so other settings can be tried. The config saved before
         * connecting is not rolled back.
         */
        override fun onError(throwable: Throwable) {
            Timber.e(throwable, "connectSerialPrinter():")
            loadingDialog.dismiss()
            Toast.makeText(
                context,
                R.string.m_more_printer_setup_serial_connect_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
