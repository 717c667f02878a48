/*
 * Chooses and drives the front (checkout), kitchen and label printers, and keeps the USB printer
 * devices found on the device. Printer objects are built on demand from the configured printer
 * models and cached by printer key; on construction, initUsbMap builds one for every configured
 * key. Order and content printing send each job to the checkout printer, chosen by order sub-type,
 * or to a kitchen printer chosen by key. All jobs of one call are grouped under a single
 * PrinterCoordinator that wraps the caller's listener. Each printer has its own failed-job queue,
 * which can be retried, cleared or counted, and can be moved to a new front printer. Jobs for a
 * Landi A8 printer are held back by printContents until printLandiA8Contents sends them.
 */
package com.pelvatix.mendianbao.v3.core.print.printer

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.util.isSupportedUsbPrinter
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintListener
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.LabelConverter
import com.pelvatix.mendianbao.v3.common.printer.impl.network.NetworkPrinter
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.common.printer.usb.UsbPrinter
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import printer.PrinterType
import printer.impl.BasePrinter
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 管理打印机
 */
class PrinterManager(private val context: CoreContext) {

    /**
     * Capacity of the failed-job queue, applied only to USB printers built in getPrinter; network
     * printers are created without it.
     */
    private val FAILED_QUEUE_SIZE = 50

    /**
     * Resolves a printer for a Bluetooth printer config. When this is null, getPrinter falls back
     * to frontPrinter for such configs.
     */
    var findConfigPrinter: ((PrinterModel) -> BasePrinter)? = null

    /**
     * Used as the checkout printer when the spot or take-away key is empty or points to a
     * Bluetooth config. Replace it through setFrontPrinter when its failed jobs must carry over.
     */
    var frontPrinter: BasePrinter? = null

    val frontPrinterPageSize: PageSize?
        get() = frontPrinter?.pageSize

    var isFrontPrinterEnabled = true

    /**
     * Default for every listener parameter. Kotlin evaluates it at each call, so a listener
     * assigned later is still picked up; dispose sets it to null.
     */
    var defaultPrintListener: PrintListener? = null

    /**
     * Supported USB printers keyed by serial number, or by PrinterModel.DEFAULT_SERIALNUMBER when
     * the serial is null. The configs' usbPortName is looked up against these keys.
     */
    private var mUsbMap = mutableMapOf<String, UsbDevice>()

    /**
     * Printers built by getPrinter, keyed by printer key. Bluetooth-config printers are never
     * stored here, so failed-job counts and bulk clears never reach them.
     */
    private val printers = mutableMapOf<String, BasePrinter>()

    private val mKitchenPrinterModels = mutableMapOf<String, PrinterModel>()

    /**
     * Key of the checkout printer for dine-in and other non take-away orders. Empty means
     * frontPrinter, and "-1" means no checkout printer.
     */
    var spotPrinterKey: String = ""

    /**
     * Same as spotPrinterKey, but used for TAKE_AWAY and PICK_UP orders.
     */
    var takeAwayPrinterKey: String = ""

    /**
     * When true, printContents queues jobs for printers flagged isLandiA8Printer instead of
     * printing them.
     */
    var isLandiA8Pay = false

    /**
     * Filled by printContents and drained by printLandiA8Contents, which may run on different
     * threads, hence a concurrent queue.
     */
    private var landiTaskLst = ConcurrentLinkedQueue<PrintJob>()

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Holds the result of the most recent getCheckoutPrinter call and is overwritten on each call.
     * dispose disposes it.
     */
    private var checkoutPrinter: BasePrinter? = null

    /**
     * Runs before any key or front printer is set, so the first scan builds and caches a printer
     * for every configured kitchen key.
     */
    init {
        initUsbMap()
    }

    /**
     * Rebuilds the USB map from the system device list, keeping only supported printers. It then
     * gives every cached UsbPrinter whose config names a usbPortName the matching device.
     * getPrinter creates printers that are missing, so a call also fills the cache. Call it again
     * after devices are attached or detached.
     */
    fun initUsbMap() {
        if (mUsbMap != null) {
            mUsbMap!!.clear()
        }
        val mUsbManager = context.appContext.getSystemService(Context.USB_SERVICE) as UsbManager
        if (mUsbManager != null) {
            val hashMap = mUsbManager.deviceList
            mUsbMap = HashMap<String, UsbDevice>()
            for (value in hashMap.values) {
                if (isSupportedUsbPrinter(value)) {
                    // The device serial number needs Lollipop or later. Below that, only the first
                    // supported device is kept, under the default key. Two devices with null
                    // serials share the default key, so the later one replaces the earlier.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mUsbMap!![if (value.serialNumber == null)
                            PrinterModel.DEFAULT_SERIALNUMBER
                        else value.serialNumber] = value
                    } else {
                        mUsbMap!![PrinterModel.DEFAULT_SERIALNUMBER] = value
                        break
                    }
                }
            }
        }
        for (key in context.basicData.kitchenPrinterInfo.printerConfig.keys) {
            val mPrinter = context.basicData.kitchenPrinterInfo.getPrinterConfigByKey(key)
            if (mPrinter == null) {
                continue
            }
            val printer = getPrinter(key)
            if (printer != null) {
                // A port name that matches no device leaves the printer's current device
                // unchanged.
                if (printer is UsbPrinter && mPrinter.usbPortName != null) {
                    mPrinter.usbPortName?.let { usbPortName ->
                        val usbDevice = mUsbMap[usbPortName]
                        usbDevice?.let {
                            printer.setUsbDevice(usbDevice)
                        }
                    }
                }
            }
        }
    }

    /**
     * Always resolves the spot (HALL) checkout printer. Only a shift print reports a missing
     * printer, as onError with a NullPointerException. Otherwise a missing printer means the
     * listener is never called.
     */
    fun frontPrint(content: String, copies: Int = 1, listener: PrintListener? = defaultPrintListener, isShift: Boolean = false) {
       if (getCheckoutPrinter() == null && isShift){
           listener?.onError(NullPointerException())
           return
       }
         getCheckoutPrinter()?.print(PrintJob.fromHllFontContent(content, copies),listener)
    }

    /**
     * Reuses the content's lines but takes the copies count from the argument.
     */
    fun frontPrint(content: PrintContentModel, copies: Int = 1, listener: PrintListener? = defaultPrintListener) {
        var job = PrintJob(content.printJob.lines, copies)
        getCheckoutPrinter()?.print(job, listener)
    }

    /**
     * 打印订单。
     *
     * @param order 订单详细信息
     * @param listener 本次打印任务的独立监听器，可为 `null`
     * @param printKitchenContent 是否打印厨房内容（只需要打印前台小票时设为 `false`）
     */
    @Synchronized
    fun printOrder(
        order: OrderModel,
        listener: PrintListener? = defaultPrintListener,
        printKitchenContent: Boolean = true
    ) {
        // Synchronized, so two orders cannot interleave their printer lookups and cache writes.
        // Every job calls coordinator.add() before print so the coordinator knows how many results
        // to wait for. A printer that does not resolve adds nothing.
        Logger.id("printOrder(): has checkout content: ${order.printContent != null}, " +
            "kitchen print list count: ${order.printLst.size} orderKey = ${order.saasOrderKey} orderSubType = ${order.orderSubType}")

        // One coordinator per call, shared by the checkout job and all kitchen jobs, so the
        // caller's listener sees the order as a whole.
        val coordinator = PrinterCoordinator(listener)

        order.printContent?.let { checkoutContent ->
                val copies = context.basicData.shopParam.checkoutBillPrintCopies
                Timber.v("printOrder(): front Printer = ${frontPrinter}, copies = $copies")
                val printer = getCheckoutPrinter(order.orderSubType)
                printer?.let {
                    // The cash box is opened before the receipt prints, and only when a cash
                    // payment exists and the checkout printer is USB.
                    checkOutOpenCashBox(order)
                    coordinator.add()
                    it.print(checkoutContent.printJob, coordinator)
                    Logger.id("printOrder(): front Printer == $it orderKey = ${order.saasOrderKey}")
                }
        }

        // Pass false to print only the checkout receipt.
        if (printKitchenContent) {
            order.printLst.forEach {
                // An unknown key gives null, so that kitchen job is skipped without any error.
                val printer = getPrinter(it.printerKey)
                Logger.id("printOrder(): kitchen printer = $printer orderKey = ${order.saasOrderKey}")
                printer?.let { p ->
                    coordinator.add()
                    p.print(it.printJob, coordinator)
                }
            }
        }
    }

    /**
     * The key "printer_key_front" selects the checkout printer for orderSubType; a null sub-type
     * uses the spot key. Jobs held back for Landi A8 are not added to the coordinator, so the
     * listener does not wait for them.
     */
    fun printContents(contents: List<PrintContentModel>, listener: PrintListener? = defaultPrintListener, orderSubType: OrderSubType? = OrderSubType.HALL) {
            Logger.id("===>printContents 开始处理打印 size = ${contents.size} orderSubType = ${orderSubType?.value}")
            val coordinator = PrinterCoordinator(listener)
            contents.forEach {content->
                val printer =when (content.printerKey) {
                    "printer_key_front" -> getCheckoutPrinter(orderSubType)
                    else -> getPrinter(content.printerKey)
                }
                printer?.let {p->
                    if (isLandiA8Pay && p.isLandiA8Printer){
                            landiTaskLst.add(content.printJob)
                    }else {
                        coordinator.add()
                        p.print(content.printJob, coordinator)
                        Logger.id("===>printContents 开始打印 printer = $p orderSubType = $orderSubType")
                    }
                }
            }
    }

    /**
     * Sends every held-back job to frontPrinter, whatever printer it was queued for, and removes
     * each job from the queue as it is sent. If frontPrinter is null, nothing is removed and the
     * jobs stay queued for a later call.
     */
    fun printLandiA8Contents(listener: PrintListener? = defaultPrintListener) {
        Logger.id("===>printContents landiA8 开始处理打印 size = ${landiTaskLst.size}")
        val coordinator = PrinterCoordinator(listener)
        landiTaskLst.forEach { job->
            val printer = frontPrinter
                printer?.let {p->
                        coordinator.add()
                        landiTaskLst.poll()
                        p.print(job, coordinator)
                        Logger.id("===>printContents 开始打印 printer = $p")
                }
        }
    }

    /**
     * Prints on frontPrinter directly, ignoring the spot and take-away keys.
     */
    fun printVerityVoucherInfo(model: PrintContentModel,listener: PrintListener? = defaultPrintListener){
        val coordinator = PrinterCoordinator(listener)
        coordinator.add()
        frontPrinter?.print(model.printJob,coordinator)
    }

    /**
     * 重试指定打印机的失败任务。
     *
     * @param printerKey 打印机 ID
     * @param listener 本次打印任务的独立监听器，可为 `null`
     */
    fun retryFailedJobs(printerKey: String, listener: PrintListener? = defaultPrintListener) {
        // Goes through getPrinter, so it may build and cache the printer first. A Bluetooth key
        // retries the queue of the resolved or front printer. An unknown key completes the
        // listener at once.
        val printer = getPrinter(printerKey)
        if (printer != null) {
            printer.printFailedTasks(listener)
        } else listener?.onComplete()
    }

    /**
     * With no front printer, the listener completes right away.
     */
    fun retryFrontPrinterFailedJobs(listener: PrintListener? = defaultPrintListener) {
        if (frontPrinter != null) {
            frontPrinter!!.printFailedTasks(listener)
        } else listener?.onComplete()
    }

    /**
     * 重试所有打印机的失败队列
     */
    fun retryFailedJobs(listener: PrintListener? = defaultPrintListener) {
        // All cached printers and the front printer are retried under one coordinator, so the
        // listener is told once after all retries finish.
        val coordinator = PrinterCoordinator(listener)

        printers.values.forEach { printer ->
            coordinator.add()
            printer.printFailedTasks(coordinator)
        }

        // With no front printer and no kitchen printers, the listener is completed directly
        // instead of through the coordinator.
        if (frontPrinter != null) {
            coordinator.add()
            frontPrinter!!.printFailedTasks(coordinator)
        } else if (printers.isEmpty()) listener?.onComplete()
    }

    /**
     * 清空前台打印机的失败队列
     */
    fun clearFrontFailedJobs() {
        // Only the front printer's queue is cleared; cached kitchen printers keep their failed
        // jobs.
        frontPrinter?.let {
            it.clearFailedJobs()
        }
    }

    /**
     * 手动清空打印机失败队列
     *
     * @param printerKey 打印机 ID
     */
    fun clearFailedJobs(printerKey: String) {
        getPrinter(printerKey)?.clearFailedJobs()
    }

    /**
     * 清空所有打印机的失败队列
     */
    fun clearFailedJobs() {
        // Only cached printers are cleared; the front printer's queue is left as is (see
        // clearFrontFailedJobs).
        printers.values.forEach {
            it.clearFailedJobs()
        }
    }

    /**
     * Failed jobs move only when the flag is set and both the old and new printers exist. They are
     * copied to the new printer before the old queue is cleared, so none are lost. The old printer
     * is not disposed. Passing null makes empty-key checkout lookups return null.
     */
    @Synchronized
    fun setFrontPrinter(frontPrinter: BasePrinter?, transferFailedJobs: Boolean = false) {
        if (transferFailedJobs && frontPrinter != null && this.frontPrinter != null) {
            this.frontPrinter?.let { oldPrinter ->
                Timber.i("setFrontPrinter(): Transferring ${oldPrinter.failedJobCount} failed jobs from $oldPrinter to $frontPrinter")
                frontPrinter.addFailedJobs(oldPrinter.failedJobs)
                oldPrinter.clearFailedJobs()
            }
        }
        this.frontPrinter = frontPrinter
    }

    /**
     * Returns 0 when there is no front printer.
     */
    fun getFrontPrinterFailedJobNum(): Int {
        return frontPrinter?.failedJobCount ?: 0
    }

    /**
     * 获取打印机失败任务数量
     */
    fun getFailedJobNum(printerKey: String): Int {
        // Reads only the cache and never builds a printer, so a key that was never built, or a
        // Bluetooth key, gives 0.
        return printers[printerKey]?.failedJobCount ?: 0
    }

    /**
     * 从设置中获取打印机并放入 [printers]
     *
     * @param printerKey 打印机 ID
     */
    @Synchronized
    fun getPrinter(printerKey: String): BasePrinter? {
        // A cache hit returns the same instance, so its failed-job queue and USB device are kept
        // across calls.
        if (printers.containsKey(printerKey)) {
            return printers[printerKey]
        }

        val mPrinter: PrinterModel? = context.basicData.kitchenPrinterInfo.getPrinterConfigByKey(printerKey)
        if (mPrinter == null) {
            Timber.e("getPrinter(): Printer $printerKey not found")
            return null
        }

        // Not cached, so each call runs findConfigPrinter again.
        if (isBluetoothPrinter(mPrinter)) {
            return findConfigPrinter?.invoke(mPrinter) ?: frontPrinter
        }

        // A name containing "BIAOQIAN" gets the label converter. A port containing "usb" in any
        // case makes a USB printer; otherwise it is a network printer at printerPort.
        if (mPrinter.printerName.contains("BIAOQIAN")) {
            if (isUsbPrinter(mPrinter.printerPort)) {
                if (mUsbMap != null) {
                    val mUsbManager = context.appContext.getSystemService(Context.USB_SERVICE) as UsbManager
                    val usbPortName = mPrinter.usbPortName
                    // A null usbPortName is looked up as "". The device may therefore be null;
                    // initUsbMap or updatePrinter can attach one later.
                    val usbDevice = mUsbMap[usbPortName ?: ""]
                    val builder = UsbPrinter.Builder(mUsbManager, usbDevice)
                                    .printerKey(printerKey)
                                    .converter(LabelConverter())
                                    .failedQueueSize(FAILED_QUEUE_SIZE)
                    val usbPrinter = builder.build()
                    printers[printerKey] = usbPrinter
                    return usbPrinter
                }
            } else {
                val networkPrinter = NetworkPrinter(
                        mPrinter.printerPort,
                        converter = LabelConverter()
                )
                printers[printerKey] = networkPrinter
                return networkPrinter
            }
            return null
        } else {
            // Other configs whose name contains "usb" or "USB" become ESC USB printers, and the
            // paper size is not set here.
            if (mPrinter.printerName.contains("usb") || mPrinter.printerName.contains("USB")) {
                val mUsbManager = context.appContext.getSystemService(Context.USB_SERVICE) as UsbManager
                val usbPortName = mPrinter.usbPortName
                val usbDevice = mUsbMap[usbPortName ?: ""]

                val builder = UsbPrinter.Builder(mUsbManager, usbDevice)
                                .printerKey(mPrinter.printerKey)
                                .converter(EscConverter())
                                .failedQueueSize(FAILED_QUEUE_SIZE)
                val usbPrinter = builder.build()
                printers[mPrinter.printerKey] = usbPrinter
                return usbPrinter
            }
        }
        // Any remaining config becomes an ESC network printer with the default converter.
        val networkPrinter = NetworkPrinter(mPrinter.printerPort)
        printers[printerKey] = networkPrinter
        return networkPrinter
    }

    /**
     * Changes only printers already cached as UsbPrinter; network and unbuilt printers are
     * ignored. Label printers get only a new device. Other USB printers also get their page size
     * from the config, for example SIZE_58.value gives SIZE_58 and any other value gives SIZE_80.
     */
    fun updatePrinter(mPrinter: PrinterModel) {
        if (printers[mPrinter.printerKey] != null) {
            val printer = printers[mPrinter.printerKey]
            if (printer is UsbPrinter) {
                if (mPrinter.printerName.contains("BIAOQIAN")) {
                    val usbDevice = mUsbMap[mPrinter.usbPortName]
                    usbDevice?.let {
                        printer.setUsbDevice(usbDevice)
                    }
                } else {
                    if (mPrinter.printerName.toLowerCase().contains("usb")) {
                        val usbDevice = mUsbMap[mPrinter.usbPortName]
                        usbDevice?.let {
                            printer.setUsbDevice(usbDevice)
                        }
                        printer.pageSize = if (mPrinter.printerPaperSize == PageSize.SIZE_58.value) PageSize.SIZE_58 else PageSize.SIZE_80
                    }
                }
            }
        }
    }

    /**
     * Returns one entry per configured printer, in config order. Printers never built report 0
     * failed jobs.
     */
    fun getKitchenPrinterStatus(): List<KitchenPrinterStatus> {
        val printerConfigs = context.basicData.kitchenPrinterInfo.printerConfigs
        return mutableListOf<KitchenPrinterStatus>().apply {
            printerConfigs.forEach {
                add(KitchenPrinterStatus(it, getFailedJobNum(it.printerKey)))
            }
        }
    }

    /**
     * 判断打印机类型
     */
    private fun isUsbPrinter(printPort: String?): Boolean {
        // Case-insensitive; a null port counts as not USB.
        return (printPort?.toUpperCase()?.contains("USB"))?:false
    }

    private fun isBluetoothPrinter(config: PrinterModel?): Boolean {
        // A null config counts as not Bluetooth.
        return config?.isBluetoothPrinter() ?: false
    }

    /**
     * Disposes the front, checkout and cached printers and empties the cache. frontPrinter stays
     * referenced, while the USB map and the Landi queue are kept.
     */
    fun dispose() {
        frontPrinter?.dispose()
        checkoutPrinter?.dispose()
        printers.values.forEach {
            it.dispose()
        }
        printers.clear()
        defaultPrintListener = null
    }

    /**
     * Returns a copy of the devices, so later changes to the map do not affect it.
     */
    fun getUsbList():List<UsbDevice>{
        if (mUsbMap == null){
            return emptyList()
        }
        return mUsbMap.values.toList()
    }

    /**
     * Cached UsbPrinter objects keep the device they already hold.
     */
    fun removeUSBDevice(serialNumber:String){
        mUsbMap.remove(serialNumber)
    }

    fun getUsbBySerialNumber(serialNumber: String):UsbDevice?{
        if (mUsbMap == null){
            return null
        }
        return mUsbMap[serialNumber]
    }

    /**
     * Example: TAKE_AWAY with takeAwayPrinterKey "" gives frontPrinter, and "-1" gives null. A key
     * whose config is Bluetooth gives frontPrinter without calling findConfigPrinter. Any other
     * key goes through getPrinter, which may build the printer. A null sub-type uses
     * spotPrinterKey.
     */
    private fun getCheckoutPrinter(orderSubType: OrderSubType? = OrderSubType.HALL):BasePrinter?{
        val printerKey = if (orderSubType == OrderSubType.TAKE_AWAY || orderSubType == OrderSubType.PICK_UP) takeAwayPrinterKey else spotPrinterKey
        checkoutPrinter = when {
            printerKey.isEmpty() -> {
                frontPrinter
            }
            printerKey == "-1" -> null
            else -> {
                if (isBluetoothPrinter(context.basicData.kitchenPrinterInfo.getPrinterConfigByKey(printerKey))){
                    frontPrinter
                }else {
                    getPrinter(printerKey)
                }
            }
        }
       return checkoutPrinter
    }

    /**
     * Picks the key the same way as getCheckoutPrinter but reads the paper size from the config,
     * not from a built printer. When no config is found, it uses SIZE_80's value.
     */
    fun getPrinterPageSize(orderSubType: OrderSubType? = OrderSubType.HALL):PageSize?{
        val printerKey = if (orderSubType == OrderSubType.TAKE_AWAY || orderSubType == OrderSubType.PICK_UP) takeAwayPrinterKey else spotPrinterKey
        if (printerKey.isEmpty()){
           return frontPrinter?.pageSize
        }else {
            val printerModel = context.basicData.kitchenPrinterInfo.getPrinterConfigByKey(printerKey)
            return  if (isBluetoothPrinter(printerModel)){
                frontPrinter?.pageSize
            }else {
                PageSize.fromValue(printerModel?.printerPaperSize ?: PageSize.SIZE_80.value)
            }
        }
    }

    /**
     * Only a printer whose type is USB can open the cash box; other printers are ignored.
     */
    fun openCashBox(orderSubType: OrderSubType = OrderSubType.HALL){
        val printer = getCheckoutPrinter(orderSubType)
       printer?.let {
           if (it.type == PrinterType.USB) (it as UsbPrinter).openCashBox()
       }
    }

    private fun checkOutOpenCashBox(order: OrderModel){
         // Any number of cash payments opens the box only once per order.
         if (order.payLst.any { it.paySubjectKey == PaySubject.Default.Cash.SUBJECT_KEY}){
            openCashBox(order.orderSubType)
         }
    }

/**
     * 厨房打印机列表获取监听器
     */
    interface OnKitchenPrinterListUpdateListener {

        fun onSuccess(printerModels: List<PrinterModel>)

        fun onError(throwable: Throwable)
    }

}
