/*
 * Keeps the front (cashier) printer choice and each printer type's settings in step with the
 * persisted Config, and hands the chosen printer to the shared PrinterManager. Init restores the
 * saved type, the enabled flag and each type's config. It then tries to auto-connect Bluetooth or
 * serial when that type is selected, builds the USB printer and registers the front printer. The
 * setter methods write to Config first, then publish to LiveData and push address, port or page
 * size into the printer object. Test, retry and clear actions report through printResultBundle,
 * where inner listeners turn print callbacks into result bundles the UI observes.
 */
package com.pelvatix.mendianbao.v3.app.printer

import android.annotation.SuppressLint
import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.hardware.usb.UsbManager
import android.os.Build
import android.text.TextUtils
import android.widget.Toast

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.printer.FrontPrinterEnabledStatus
import com.pelvatix.mendianbao.v3.app.util.SpUtil
import com.pelvatix.mendianbao.v3.base.util.formatString
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.common.printer.PrintListener
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.impl.bluetooth.base.BluetoothPrinter
import com.pelvatix.mendianbao.v3.common.printer.impl.network.NetworkPrinter
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.common.printer.usb.UsbPrinter
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.printer.PrinterContentUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.print.printer.KitchenPrinterStatus
import com.pelvatix.mendianbao.v3.core.print.printer.PrinterManager
import com.pelvatix.mendianbao.v3.pos.printer.HasPrinter

import java.text.SimpleDateFormat
import java.util.Date

import printer.PrinterType
import printer.impl.BasePrinter
import printer.serial.SerialPrinter

import timber.log.Timber

/**
 * The service provides both the shared printer manager and the factory used for the printer
 * content use case.
 */
class PrinterViewModel(application: Application, val service: CoreService)
    : BaseRequestAndroidViewModel(application) {

    /**
     * Passed as failedQueueSize in both places that build the USB printer, so either creation path
     * gets the same failed-job capacity.
     */
    val FAILED_QUEUE_SIZE: Int = 50

    val frontPrinterType = MutableLiveData<PrinterType>()  // 前台打印机类型
    val frontNwPrinterConfig = MutableLiveData<FrontNetworkPrinterConfig>()  // 前台网络打印机配置
    val frontBtPrinterConfig = MutableLiveData<FrontBluetoothPrinterConfig>()  // 前台蓝牙打印机配置
    val frontUSBPrinterConfig = MutableLiveData<FrontUSBPrinterConfig>()  // 前台USB打印机配置
    val frontPosPrinterConfig = MutableLiveData<FrontPosPrinterConfig>()  // 前台机内打印机配置
    val frontSerialPrinterConfig = MutableLiveData<FrontSerialPrinterConfig>()  // 前台串口打印机配置
    /**
     * One LiveData carries test results, content print results and the FailedJobNumChanged signal,
     * so observers only see the latest of these.
     */
    val printResultBundle = MutableLiveData<PrintResultBundle>()  // 打印结果

    /**
     * Whatever is passed to setFrontPrinter here is the printer that receipt printing uses;
     * passing null leaves no front printer.
     */
    internal val printManager = service.printerManager  // 打印机管理器

    private val serialPrinter = SerialPrinter(getAppContext())      // 串口打印机
    /**
     * Address and port are filled in later by setNetworkPrinterConfig, which init calls with the
     * saved config.
     */
    private val nwPrinter = NetworkPrinter("")    // 网络打印机
    /**
     * Null when the device has no Bluetooth adapter; every use goes through a null check, and
     * connect or test then reports a not-supported error.
     */
    private val btPrinter = if (BluetoothAdapter.getDefaultAdapter() == null) null else BluetoothPrinter() // 蓝牙打印机
    /**
     * Created on demand by initFrontUsbPrinter or setUsbPrinterConfig; until then selecting USB
     * registers null as the front printer.
     */
    private  var usbPrinter: UsbPrinter? = null    // USB打印机

    /**
     * Identifies the front USB printer through the builder's printerKey.
     */
    private val PRINTER_KEY_FRONT_USB = "printer_front_usb"

    internal val printerContentUseCase =  service.create { PrinterContentUseCase(it) }

    private val usbManager: UsbManager = App.context.getSystemService(Context.USB_SERVICE) as UsbManager

    /**
     * The getter reads Config on every access. The setter persists ENABLED or DISABLED, so
     * UNDEFINED never survives a write. Enabling registers the printer for the current
     * frontPrinterType; with a null type only the flag is saved. Disabling clears the manager's
     * front printer.
     */
    var isFrontPrinterEnabled: Boolean // 前台打印机状态
        get() = Config.frontPrinterEnabled == FrontPrinterEnabledStatus.ENABLED
        set(value) {
            if (value) {
                Config.frontPrinterEnabled = FrontPrinterEnabledStatus.ENABLED
                updateFrontPrinter(frontPrinterType.value)
            } else {
                Config.frontPrinterEnabled = FrontPrinterEnabledStatus.DISABLED
                printManager.setFrontPrinter(null)
            }
        }

    init {
        Timber.i("init(): posPrinterAvailable = $posPrinterAvailable, btPrinterAvailable = $btPrinterAvailable")

        // 恢复前台打印机类型
        var savedType = Config.frontPrinterType
        // A saved POS type is unusable when the built-in printer is missing or not yet
        // initialized, so it is switched to NETWORK and persisted before anything is registered.
        if (savedType == PrinterType.POS && !posPrinterAvailable) {
            Config.frontPrinterType = PrinterType.NETWORK
            savedType = PrinterType.NETWORK
        }
        frontPrinterType.value = savedType
        Timber.i("init(): frontPrinterType.value = ${frontPrinterType.value}")

        // 前台打印机是否启用
        isFrontPrinterEnabled =
                if (Config.frontPrinterEnabled != FrontPrinterEnabledStatus.UNDEFINED)
                    // An explicit ENABLED or DISABLED wins. UNDEFINED falls back to whether a
                    // built-in printer exists, e.g. a first start on a device with an initialized
                    // POS printer enables printing. Because this goes through the setter, the
                    // printer for the restored type is already registered here.
                    Config.frontPrinterEnabled == FrontPrinterEnabledStatus.ENABLED
                else
                    posPrinterAvailable
        Timber.i("init(): frontPrinterEnabled = $isFrontPrinterEnabled")

        // 恢复网络打印机配置
        setNetworkPrinterConfig(Config.frontNetworkPrinterConfig)

        // 恢复蓝牙打印机配置
        Config.frontBluetoothPrinterConfig.apply {
            // Only page size is pushed into the printer now; the address is used by the
            // auto-connect below.
            frontBtPrinterConfig.value = this
            btPrinter?.pageSize = pageSize
        }

        // 恢复串口打印机配置
        Config.frontSerialPrinterConfig.apply {
            frontSerialPrinterConfig.value = this
            serialPrinter.pageSize = pageSize
        }

        // 恢复机内打印机配置
        Config.frontPosPrinterConfig.apply {
            frontPosPrinterConfig.value = this
            // posPrinter is recomputed on each read, so a built-in printer that is not yet
            // initialized simply skips this step.
            posPrinter?.pageSize = pageSize
        }

        // 尝试自动连接蓝牙打印机
        if (frontPrinterType.value == PrinterType.BLUETOOTH
            && btPrinter != null && !TextUtils.isEmpty(Config.frontBluetoothPrinterConfig.address)
            && btPrinter.isConnected == false) {
            // Auto-connect runs only when Bluetooth is selected, an adapter exists, a saved
            // address is present and the printer is not already connected. printerSize is only
            // logged, and the result is reported by toast through AutoConnectBluetoothListener.
            val address = Config.frontBluetoothPrinterConfig.address
            val name = Config.frontBluetoothPrinterConfig.name
            val printerSize = Config.frontBluetoothPrinterConfig.pageSize.value.toInt()
            Timber.i("init(): Auto connecting bluetooth printer $address  size= $printerSize")
            btPrinter.connect(address, AutoConnectBluetoothListener(name))
        }

        //尝试自动连接串口打印机
        if (
            frontPrinterType.value == PrinterType.SERIAL && serialPrinter != null &&
            Config.frontSerialPrinterConfig.serialNumber.isNotEmpty() &&
            Config.frontSerialPrinterConfig.baudRate.isNotEmpty() &&
            serialPrinter?.isConnected == false
        ) {
            // The baud rate is stored as a string and parsed with toInt, so a saved non-numeric
            // value throws here.
            val serialNumber = Config.frontSerialPrinterConfig.serialNumber
            val baudRate = Config.frontSerialPrinterConfig.baudRate
            val flowControl = Config.frontSerialPrinterConfig.flowControl
            Timber.i("===>printer 自动连接 $serialNumber   ${baudRate.toInt()}")
            serialPrinter.connect(serialNumber, baudRate.toInt()
                , flowControl, AutoConnectSerialListener())
        }

        //尝试连接USB打印机
        initFrontUsbPrinter()

        // 恢复并更新前台打印机
        if (isFrontPrinterEnabled) {
            // Runs again through setFrontPrinterType, which rewrites the same type to Config and
            // LiveData before registering the printer.
            setFrontPrinterType(frontPrinterType.value!!)
        }

        // Emitting this at start lets observers read the initial failed-job counts. The listener
        // set below receives outcomes of the manager's own print jobs.
        printResultBundle.value = FailedJobNumChanged
        printManager.defaultPrintListener = ContentPrintListener()
    }

    /**
     * Present only when the current POS implements HasPrinter and reports itself initialized;
     * otherwise null, which every caller handles.
     */
    private val posPrinter: BasePrinter?
        get() = (App.posManager.pos as? HasPrinter)?.takeIf { it.isInitialized() }?.printer

    // 是否可用
    val posPrinterAvailable get() = posPrinter != null       // 机内打印机
    val btPrinterAvailable get() = btPrinter != null   // 蓝牙打印机
    val serialPrinterAvailable get() = serialPrinter != null   // 串口打印机
    // 状态曝光
    val kitchenPrinterStatus: List<KitchenPrinterStatus> get() = printManager.getKitchenPrinterStatus()
    /**
     * Read on demand from the manager; the UI is told to re-read it through FailedJobNumChanged.
     */
    val frontPrinterFailedJubNum get() = printManager.getFrontPrinterFailedJobNum()

    /**
     * Looks up the device by the saved port name. An existing printer gets the new device;
     * otherwise a printer with an ESC converter is built. The lookup result is passed on without a
     * null check, unlike setUsbPrinterConfig, and page size is applied only when the printer is
     * created.
     */
    fun initFrontUsbPrinter(){
        // 恢复USB打印机配置
        Config.frontUSBPrinterConfig.apply {
            frontUSBPrinterConfig.value = this
            val usbPrinterManager : PrinterManager = App.service.printerManager
            val usbDevice = usbPrinterManager.getUsbBySerialNumber(portName)
            if(usbPrinter != null){
                usbPrinter?.apply { setUsbDevice(usbDevice) }
                Timber.i("front usbPrinter has update port")
            }else{
                usbPrinter = UsbPrinter.Builder(usbManager, usbDevice)
                        .converter(EscConverter())
                        .printerKey(PRINTER_KEY_FRONT_USB)
                        .failedQueueSize(FAILED_QUEUE_SIZE)
                        .build()
                usbPrinter?.pageSize = pageSize
                Timber.i("front usbPrinter create success")
            }
        }
    }

    /**
     * Disposes each printer object and then the manager. Bluetooth and USB are skipped when they
     * were never created.
     */
    fun clearData(){
        nwPrinter.dispose()
        btPrinter?.dispose()
        serialPrinter.dispose()
        usbPrinter?.dispose()
        printManager.dispose()
    }

    /**
     * Persists before publishing and registering, so Config already holds the new type when
     * observers react. It does not consult isFrontPrinterEnabled, so calling it registers a
     * printer even while front printing is disabled.
     */
    fun setFrontPrinterType(type: PrinterType) {
        Timber.v("setFrontPrinterType(): type = $type")
        Config.frontPrinterType = type
        frontPrinterType.value = type
        updateFrontPrinter(type)
    }

    /**
     * 更新前台打印机，直接影响收银打印
     */
    private fun updateFrontPrinter(type: PrinterType?) {
        // Happens when enabling before any type has been restored or chosen.
        if (type == null) {
            Timber.w("updateFrontPrinter(): type is null, ignore update")
            return
        }
        // POS and BLUETOOTH can resolve to null, which leaves the manager without a front printer,
        // the same as disabling.
        when (type) {
            PrinterType.POS -> printManager.setFrontPrinter(posPrinter)
            PrinterType.NETWORK -> printManager.setFrontPrinter(nwPrinter)
            PrinterType.BLUETOOTH -> printManager.setFrontPrinter(btPrinter)
            PrinterType.USB -> printManager.setFrontPrinter(usbPrinter)
            PrinterType.SERIAL -> printManager.setFrontPrinter(serialPrinter)
        }
    }

    /**
     * 更新网络打印机并保存最新配置
     */
    fun setNetworkPrinterConfig(config: FrontNetworkPrinterConfig) {
        // Mutates the single network printer in place: later jobs use the new address, port and
        // page size, and no connection step runs here.
        Config.frontNetworkPrinterConfig = config
        frontNwPrinterConfig.value = config
        nwPrinter.address = config.address
        nwPrinter.port = config.port
        nwPrinter.pageSize = config.pageSize
    }

    /**
     * 更新usb打印机并保存最新配置
     */
    fun setUsbPrinterConfig(config: FrontUSBPrinterConfig) {
        // The config is saved even when no device matches the port name; the printer is then
        // neither built nor updated and keeps its old device.
        Config.frontUSBPrinterConfig = config
        frontUSBPrinterConfig.value = config
        val usbManager: UsbManager =
            App.context.getSystemService(Context.USB_SERVICE) as UsbManager
        val usbPrinterManager: PrinterManager = App.service.printerManager
        val usbDevice = usbPrinterManager.getUsbBySerialNumber(config.portName)
        usbDevice?.apply {
            if (usbPrinter == null) usbPrinter = UsbPrinter.Builder(usbManager, usbDevice)
                    .converter(EscConverter())
                    .printerKey(PRINTER_KEY_FRONT_USB)
                    .failedQueueSize(FAILED_QUEUE_SIZE)
                    .build()
            else
                usbPrinter?.setUsbDevice(usbDevice)
            usbPrinter?.pageSize = config.pageSize
        }
    }

    /**
     * 更新蓝牙打印机并保存最新配置
     */
    fun setBluetoothPrinterConfig(config: FrontBluetoothPrinterConfig) {
        // Only page size is applied; the saved address matters only for connectBluetoothPrinter
        // and the auto-connect in init.
        Timber.i("config-setBluetoothPrinter=config.pageSize=${config.pageSize.value.toInt()}")
        Config.frontBluetoothPrinterConfig = config
        frontBtPrinterConfig.value = config
        btPrinter?.pageSize = config.pageSize
    }

    /**
     * 更新串口打印机并保存最新配置
     */
    fun setSerialPrinterConfig(config: FrontSerialPrinterConfig) {
        Timber.i("config-setSerialPrinterConfig=config.pageSize=${config.pageSize.value.toInt()}")
        Config.frontSerialPrinterConfig = config
        frontSerialPrinterConfig.value = config
        // The connection is untouched; connectSerialPrinter is needed to reconnect with new port
        // settings.
        serialPrinter.pageSize = config.pageSize
    }

    /**
     * 更新机内打印机并保存最新配置
     */
    fun setPosPrinterConfig(config: FrontPosPrinterConfig) {
        Timber.i("config-setPosPrinter=config.pageSize=${config.pageSize.value.toInt()}")
        Config.frontPosPrinterConfig = config
        frontPosPrinterConfig.value = config
        // Without an initialized built-in printer the config is still saved, and it is applied
        // when init runs again.
        posPrinter?.apply {
            pageSize = config.pageSize
        }
    }

    /**
     * 更新收到新订单时，前台打印机是否自动打印
     */
    fun setRecvOrderAutoPrintEnabled(enabled: Boolean) {
        // Kept in SpUtil under the companion key rather than in Config; read back with false as
        // the default.
        SpUtil.putBoolean(RECV_ORDER_AUTO_PRINT_ENABLED, enabled)
    }

    /**
     * 收到新订单时，前台打印机是否自动打印
     */
    fun isRecvOrderAutoPrintEnabled(): Boolean {
        return SpUtil.getBoolean(RECV_ORDER_AUTO_PRINT_ENABLED, false)
    }

    /**
     * 测试前台POS打印机
     */
    fun testFrontPosPrinter() {
        // Returns silently, with no result bundle, when there is no built-in printer; the device
        // model goes into the test text.
        posPrinter ?: return // 直接返回，不执行测试
        val progress = getAppContext().formatString(R.string.m_more_printer_pos_test_info, Build.MODEL)
        posPrinter?.test(forTestContent(progress), TestPrintListener())
    }

    /**
     * 测试前台网络打印机
     */
    fun testFrontNetworkPrinter() {
        // The progress text shows the current address, i.e. the last one applied by
        // setNetworkPrinterConfig.
        val progress = getAppContext().formatString(R.string.m_more_printer_network_test_info, nwPrinter.address)
        nwPrinter.test(forTestContent(progress), TestPrintListener())
    }

    /**
     * 测试前台USB打印机
     */
    fun testFrontUsbPrinter() {
        val progress = getAppContext().formatString(R.string.m_more_printer_serial_test_info, "打印测试")
        // Does nothing and posts no result when the USB printer has not been created.
        usbPrinter?.test(forTestContent(progress), TestPrintListener())
    }

    /**
     * 测试前台串口打印机
     */
    fun testFrontSerialPrinter() {
        val progress = getAppContext().formatString(R.string.caption_more_printer_serial, "打印测试")
        serialPrinter.test(forTestContent(progress), TestPrintListener())
    }

    /**
     * 连接串口Printer
     */
    fun connectSerialPrinter(config: FrontSerialPrinterConfig, listener: SerialPrinter.ConnectListener) {
        // The config is saved and published before connecting, so a failed connect still leaves
        // these settings stored. Page size is set after the connect call, and the outcome reaches
        // only the caller's listener.
        Config.frontSerialPrinterConfig = config
        frontSerialPrinterConfig.value = config
        if (serialPrinter != null) {
            serialPrinter.connect(config.serialNumber, config.baudRate.toInt(), config.flowControl, listener)
            serialPrinter.pageSize = config.pageSize
        } else {
            listener.onError(IllegalStateException("Serial is not supported on device"))
        }
    }

    /**
     * 连接蓝牙Printer
     */
    fun connectBluetoothPrinter(device: BluetoothDevice, config: FrontBluetoothPrinterConfig, listener: BluetoothPrinter.ConnectListener) {
        // Same order as the serial version: persist, publish, then connect and set page size.
        // Without Bluetooth support the listener gets the error directly.
        Config.frontBluetoothPrinterConfig = config
        frontBtPrinterConfig.value = config
        if (btPrinter != null)
            btPrinter.apply {
                connect(device, listener)
                pageSize = config.pageSize
            }
        else
            listener.onError(IllegalStateException("Bluetooth is not supported on device"))
    }

    /**
     * 测试蓝牙打印机
     */
    fun testBluetoothPrinter() {
        if (btPrinter != null) {
            // Falls back to an empty name when no device is bound or the device reports no name.
            val btPrinterName = btPrinter.device?.let { it.name ?: "" } ?: ""
            val progress = getAppContext().formatString(R.string.m_more_printer_bluetooth_test_info, btPrinterName)
            btPrinter.test(forTestContent(progress), TestPrintListener())
        } else {
            printResultBundle.value = TestPrintResultBundle.forPrinterNotSupportedError()
        }
    }

    /**
     * 测试接口
     */
    fun testPrinter(printerKey: String) {
        // Covers any printer the manager knows by key, such as kitchen printers. An unknown key
        // posts a not-found error instead of throwing.
        val printer = printManager.getPrinter(printerKey) ?: run {
            printResultBundle.value = TestPrintResultBundle.forPrinterNotFoundError()
            return
        }
        // Network printers show their address in the test text; every other kind gets the generic
        // kitchen test text.
        val progress = when (printer) {
            is NetworkPrinter -> getAppContext().formatString(R.string.m_more_printer_network_test_info, printer.address)
            else -> getAppContext().getString(R.string.m_more_printer_kitchen_test_info)
        }
        printer.test(forTestContent(progress), TestPrintListener())
    }

    /**
     * 打印失败重试操作
     */
    fun retryFrontPrinterFailedJobs() {
        // Retries post nothing to printResultBundle; their outcome comes from the manager's
        // listeners.
        printManager.retryFrontPrinterFailedJobs()
    }

    /**
     * 打印失败重试操作
     */
    fun retryFailedJobs(printerKey: String) {
        printManager.retryFailedJobs(printerKey)
    }

    /**
     * 打印失败重试操作，全部任务
     */
    fun retryFailedJobs() {
        printManager.retryFailedJobs()
    }

    /**
     * 打印失败重试清除操作
     */
    fun clearFrontFailedJobs() {
        // Each clear posts FailedJobNumChanged so observers re-read the failed-job counts, which
        // the retry methods do not trigger.
        printManager.clearFrontFailedJobs()
        printResultBundle.value = FailedJobNumChanged
    }

    /**
     * 打印失败重试清除操作
     */
    fun clearFailedJobs(printerKey: String) {
        printManager.clearFailedJobs(printerKey)
        printResultBundle.value = FailedJobNumChanged
    }

    /**
     * 打印失败重试清除操作
     */
    fun clearFailedJobs() {
        printManager.clearFailedJobs()
        printResultBundle.value = FailedJobNumChanged
    }

    /**
     * 使用默认的前台打印机打印订单
     */
    fun printContentsByFrontPrinter(contents: List<PrintContentModel>, orderSubType : OrderSubType ? = OrderSubType.HALL) {
        // The sub type defaults to HALL; the manager routes the contents to the registered front
        // printer.
        printManager.printContents(contents, orderSubType = orderSubType)
    }

    //自动连接 printer listener 监听器
    private inner class AutoConnectSerialListener : SerialPrinter.ConnectListener {
        /**
         * Auto-connect outcomes for the serial printer are shown as toasts and not through
         * printResultBundle.
         */
        override fun onSuccess() {
            Timber.i("===>printer 自动连接 成功")
            ToastUtil.showPositiveIconToast(getAppContext(), R.string.m_more_printer_setup_serial_auto_connect_success)
        }

        override fun onError(throwable: Throwable) {
            Timber.e("===>printer 自动连接 失败 $throwable")
            ToastUtil.showPositiveIconToast(getAppContext(), R.string.m_more_printer_setup_serial_auto_connect_failed)
        }
    }

    // 内部Listener
    private inner class TestPrintListener : PrintListener {

        /**
         * Per-result progress is ignored; only the terminal error or completion becomes a
         * TestPrintResultBundle.
         */
        override fun onNext(result: PrintResult) {
            // do nothing
        }

        override fun onError(throwable: Throwable) {
            printResultBundle.value = TestPrintResultBundle.forError(throwable)
        }

        override fun onComplete() {
            printResultBundle.value = TestPrintResultBundle.forSuccess()
        }

    }

    //自动连接 listener 监听器
    private inner class AutoConnectBluetoothListener(private val name: String) : BluetoothPrinter.ConnectListener {
        /**
         * Toast-only feedback for the auto-connect started in init; the manual connect path uses
         * the caller's listener.
         */
        override fun onSuccess() {
            Timber.i("onSuccess(): Printer $name connected")
            Toast.makeText(getAppContext(), R.string.m_more_printer_setup_bluetooth_auto_connect_success, Toast.LENGTH_SHORT).show()
        }

        override fun onError(throwable: Throwable) {
            Timber.e(throwable, "onError(): Printer $name not connected")
            Toast.makeText(getAppContext(), R.string.m_more_printer_setup_bluetooth_auto_connect_failed, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Registered in init as the manager's default listener, so content print outcomes show up as
     * ContentPrintResultBundle values.
     */
    private inner class ContentPrintListener : PrintListener {

        override fun onNext(result: PrintResult) {
            // do nothing
        }

        override fun onError(throwable: Throwable) {
            printResultBundle.value =  ContentPrintResultBundle.forError(throwable)
        }

        override fun onComplete() {
            printResultBundle.value =  ContentPrintResultBundle.forSuccess()
        }

    }

    /**
     * Carries no extra behaviour; it only ties the request observer to this view model.
     */
    inner class PrinterContentObserver : RequestObserver<List<PrintContentModel>>(this@PrinterViewModel)

    companion object {

        /**
         * SpUtil key used by both the getter and the setter of the auto-print flag.
         */
        val RECV_ORDER_AUTO_PRINT_ENABLED = "com.pelvatix.mendianbao.v2.more.printer.manager.PrintManager.key_recv_order_auto_print_enabled"

        @SuppressLint("SimpleDateFormat")
        private val FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // 测试内容
        fun forTestContent(printerInfo: String): PrintJob {
            // The markup holds a title, a divider, the printer info line, the current time and a
            // QR code line, followed by blank lines. The time is read when the job is built, not
            // when it prints.
            val content = """<HLLFONT-1-1-0>打印测试
<HLLFONT-1-1-0>--------------------------------
<HLLFONT-1-1-0>打印设备: $printerInfo
<HLLFONT-1-1-0>打印时间: ${FORMAT.format(Date())}
<QR-CODE>http://www.shop-vendor.example/zh-CN/home


"""
            return PrintJob.fromHllFontContent(content, 1)
        }
        // 标签测试内容
        fun forLabelTestContent(printerInfo: String): PrintJob {
            // Same content as forTestContent but with a shorter divider, and each label and value
            // on its own line.
            val content = """<HLLFONT-1-1-0>打印测试
<HLLFONT-1-1-0>--------------------
<HLLFONT-1-1-0>打印设备: 
<HLLFONT-1-1-0>$printerInfo
<HLLFONT-1-1-0>打印时间: 
<HLLFONT-1-1-0>${FORMAT.format(Date())}
<QR-CODE>http://www.shop-vendor.example/zh-CN/home


"""
            return PrintJob.fromHllFontContent(content, 1)
        }
    }
}
