/*
 * Shows a popup for setting up a Bluetooth receipt printer. It lists bonded devices and devices
 * found by discovery, and edits name, address, page size and remark. While the popup is open, it
 * renders each non-null value of the view model's frontBtPrinterConfig into the form. Tapping a
 * device stops discovery and asks the view model to connect, and ConnectListener closes the
 * loading dialog and shows a toast. The header back button saves the form and dismisses.
 * Construction registers a broadcast receiver and a forever observer, and dismiss() releases both.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.arch.lifecycle.Observer
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.printer.FrontBluetoothPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.util.disableKeyboardAdjust
import com.pelvatix.mendianbao.v3.app.util.enableKeyboardAdjust
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.buildDividerDecoration
import com.pelvatix.mendianbao.v3.app.util.formatString
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.impl.bluetooth.base.BluetoothPrinter
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.util.toNonNullString

import kotlinx.android.synthetic.main.popup_more_printer_bluetooth_setup.view.*

import timber.log.Timber

class BluetoothPrinterSetupPopup(private val context: Context,
                                 private val printerViewModel: PrinterViewModel,
                                 width: Int,
                                 height: Int) : PopupWindow(context) {

    /**
     * Read once from the view model at construction, or empty name and address if it has no value
     * yet. Later LiveData values only reach the views, while saveConfig() copies from this
     * snapshot, so fields not on the form keep their values.
     */
    val config: FrontBluetoothPrinterConfig
    private val bluetoothAdapter: BluetoothAdapter
    private val receiver: BluetoothDeviceReceiver
    private val pairedDeviceAdapter: BluetoothDeviceAdapter
    private val discoveredDeviceAdapter: BluetoothDeviceAdapter
    private val configObserver: PrinterConfigObserver
    private val loadingDialog: LoadingDialog
    /**
     * Unset, saveConfig() takes config's page size. renderPrinter() sets it from the stored config,
     * and the radio-group listener sets it on each selection.
     */
    lateinit var pageSize: PageSize
    /**
     * Called by the scan button when the adapter is disabled, so the host can ask the user to turn
     * Bluetooth on. If it is null, a tap does nothing in that case.
     */
    var onRequestEnableBluetoothListener: (() -> Unit)? = null

    init {
        config = printerViewModel.frontBtPrinterConfig.value ?: FrontBluetoothPrinterConfig("", "")
        // Constructing the popup on a device without a Bluetooth adapter throws here.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                ?: throw IllegalStateException("Bluetooth is not supported on device")
        receiver = BluetoothDeviceReceiver()
        pairedDeviceAdapter = BluetoothDeviceAdapter()
        discoveredDeviceAdapter = BluetoothDeviceAdapter()
        configObserver = PrinterConfigObserver()
        loadingDialog = LoadingDialog(
                context, context.getString(R.string.m_more_printer_setup_bluetooth_connecting))

        // The content view must be set before init(), because every synthetic view accessor below
        // reads from it.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_more_printer_bluetooth_setup, null)
        setWidth(width)
        setHeight(height)
        setOutsideTouchable(true)
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))

        // Three actions are registered, but onReceive handles only ACTION_FOUND. The receiver
        // stays registered until dismiss().
        val intentFilter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        context.registerReceiver(receiver, intentFilter)

        // Paired with enableKeyboardAdjust in dismiss(), which restores the setting.
        disableKeyboardAdjust(context)
        init()
    }

    /**
     * Every dismissal, including an outside touch, runs this cleanup. Only the header button calls
     * saveConfig() first, so other dismissals drop unsaved edits.
     */
    override fun dismiss() {
        stopDiscover()
        context.unregisterReceiver(receiver)
        printerViewModel.frontBtPrinterConfig.removeObserver(configObserver)
        hideKeyboard(contentView!!)
        enableKeyboardAdjust(context)
        super.dismiss()
    }

    /**
     * initView() must come first: observeForever delivers an existing value at once, and
     * renderPrinter() then writes to views and checks radio buttons whose listener must already be
     * set.
     */
    private fun init() {
        initView()
        bindModel()
        renderPairedDevices()
    }

    private fun initView() {
        contentView.btn_partial_dialog_header_left.visibility = View.VISIBLE
        contentView.btn_partial_dialog_header_left.setOnClickListener {
            saveConfig()
            dismiss()
        }
        contentView.tv_partial_page_header_title.setText(R.string.caption_more_printer_bluetooth_printer_setup)
        contentView.btn_pmbps_scan.setOnClickListener {
            if (bluetoothAdapter.isEnabled) {
                startDiscover()
            } else {
                onRequestEnableBluetoothListener?.invoke()
            }
        }

        // Paired and discovered items connect the same way.
        fun onDeviceClick(device: BluetoothDevice) {
            connect(device)
        }
        pairedDeviceAdapter.onItemClickListener = { onDeviceClick(it) }
        discoveredDeviceAdapter.onItemClickListener = { onDeviceClick(it) }
        contentView.rv_pmbps_paired_list.adapter = pairedDeviceAdapter
        contentView.rv_pmbps_paired_list.layoutManager = LinearLayoutManager(contentView.rv_pmbps_paired_list.context)
        contentView.rv_pmbps_paired_list.addItemDecoration(buildDividerDecoration(contentView.rv_pmbps_paired_list.context))
        contentView.rv_bt_pmbps_discovered_list.adapter = discoveredDeviceAdapter
        contentView.rv_bt_pmbps_discovered_list.layoutManager = LinearLayoutManager(contentView.rv_bt_pmbps_discovered_list.context)
        contentView.rv_bt_pmbps_discovered_list.addItemDecoration(buildDividerDecoration(contentView.rv_bt_pmbps_discovered_list.context))

        // A cleared group reports -1, which falls to the else branch, so any unmatched id yields
        // SIZE_80.
        contentView.rg_pmbps_page.setOnCheckedChangeListener { _, checkedResId ->
            val selectedPageSize = when (checkedResId) {
                R.id.rb_pmbps_page_58 -> PageSize.SIZE_58
                R.id.rb_pmbps_page_80 -> PageSize.SIZE_80
                else -> PageSize.SIZE_80
            }
            pageSize = selectedPageSize
        }
    }

    fun setPermissionRequestListener(listener: () -> Unit) {
        onRequestEnableBluetoothListener = listener
    }

    /**
     * Starts scanning without checking isEnabled; the host calls this after Bluetooth has been
     * enabled.
     */
    fun onRequestPermissionResult() {
        startDiscover()
    }

    /**
     * Name and address come from the text views, not from the last device connected through this
     * popup.
     */
    private fun saveConfig() {
        val name = contentView.tv_pmbps_name.text.toString()
        val address = contentView.tv_pmbps_address.text.toString()

        Timber.i("contentView.rg_pmbps_page.checkedRadioButtonId=${contentView.rg_pmbps_page.checkedRadioButtonId}")
        val remark = contentView.et_pmbps_remark.text.toString()
        // Reading an unset lateinit property would throw. If no config was rendered and no radio
        // button was picked, the page size of the snapshot taken at construction is used.
        if (!::pageSize.isInitialized) {
            pageSize = config.pageSize
        }
        Timber.i("pageSize=${pageSize.value}")
        // copy() keeps any field of the snapshot that is not overwritten here.
        printerViewModel.setBluetoothPrinterConfig(
                config.copy(name = name, address = address, pageSize = pageSize, remark = remark))
    }

    private fun bindModel() {
        // observeForever is not tied to a lifecycle, which is why dismiss() must remove the
        // observer.
        printerViewModel.frontBtPrinterConfig.observeForever(configObserver)
    }

    private fun renderPrinter(config: FrontBluetoothPrinterConfig) {
        contentView.tv_pmbps_name.setText(config.name)
        contentView.tv_pmbps_address.setText(config.address)
        Timber.i("get config=${config.pageSize.value}")
        pageSize = config.pageSize
        // For any other page size, the radio group keeps its current selection, but pageSize still
        // takes the config value.
        when (config.pageSize) {
            PageSize.SIZE_80 -> contentView.rb_pmbps_page_80.isChecked = true
            PageSize.SIZE_58 -> contentView.rb_pmbps_page_58.isChecked = true
            else -> {}
        }
        contentView.et_pmbps_remark.setText(config.remark)
    }

    private fun renderPairedDevices() {
        // Bonded devices are read once, from init(), so a device paired while the popup is open is
        // not listed.
        pairedDeviceAdapter.setDevices(bluetoothAdapter.bondedDevices.toList())
    }

    /**
     * Clears the earlier results so each scan starts with an empty list, and cancels a running
     * discovery before restarting. The Boolean from startDiscovery() is only logged.
     */
    private fun startDiscover() {
        discoveredDeviceAdapter.clear()
        if (bluetoothAdapter.isDiscovering) {
            bluetoothAdapter.cancelDiscovery()
        }
        Timber.i("startDiscovery(): success = ${bluetoothAdapter.startDiscovery()}")
    }

    private fun stopDiscover() {
        if (bluetoothAdapter.isDiscovering) {
            bluetoothAdapter.cancelDiscovery()
        }
    }

    /**
     * The new config takes name and address from the device, not from the form. Page size is
     * SIZE_58 only when that radio button is checked, otherwise SIZE_80, and the remark comes from
     * the form. toNonNullString covers a device whose name is null.
     */
    private fun connect(device: BluetoothDevice) {
        stopDiscover()
        val selectedPageSize = if (contentView.rb_pmbps_page_58.isChecked) PageSize.SIZE_58 else PageSize.SIZE_80
        val name = device.name.toNonNullString()
        val address = device.address.toNonNullString()
        val remark = contentView.et_pmbps_remark.text.toString()
        val newConfig = FrontBluetoothPrinterConfig(name, address, selectedPageSize, remark)
        // Shown before the request; both ConnectListener callbacks dismiss it.
        loadingDialog.show()
        printerViewModel.connectBluetoothPrinter(device, newConfig, ConnectListener(device))
    }

    // Collects devices reported during discovery into the discovered list
    private inner class BluetoothDeviceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    val device: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    discoveredDeviceAdapter.addDeivce(device)
                    Timber.v("onReceive(): Found device ${device.name}, ${device.address}")
                }
            }
        }
    }

    private inner class PrinterConfigObserver : Observer<FrontBluetoothPrinterConfig> {
        /**
         * A null value is ignored, so the form keeps what it shows.
         */
        override fun onChanged(config: FrontBluetoothPrinterConfig?) {
            if (config != null)
                renderPrinter(config)
        }
    }

    /**
     * Holds the device so the success toast can name it.
     */
    private inner class ConnectListener(private val device: BluetoothDevice) : BluetoothPrinter.ConnectListener {
        override fun onSuccess() {
            loadingDialog.dismiss()
            ToastUtil.showPositiveIconToast(
                    context,
                    formatString(R.string.m_more_printer_setup_bluetooth_connect_success, device.name))
        }

        override fun onError(throwable: Throwable) {
            Timber.e(throwable, "connectBluetoothPrinter():")
            loadingDialog.dismiss()
            ToastUtil.showPositiveIconToast(
                    context,
                    R.string.m_more_printer_setup_bluetooth_connect_failed)
        }
    }

    companion object {
        const val REQUEST_ENABLE_BLUETOOTH = 1
    }
}
