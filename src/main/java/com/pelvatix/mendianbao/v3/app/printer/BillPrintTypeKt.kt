/*
 * Startup helpers on the home screen that push printer settings into the shared printer manager.
 * The checkout helper maps the device's bill print type to dine-in and takeaway printer keys. The
 * kitchen helper checks the saved USB port record against the current kitchen printer config: it
 * fills in missing ports, prunes stale entries, rebuilds the USB map and saves the record.
 */
@file:JvmName("BillPrintTypeKt")

package com.pelvatix.mendianbao.v3.app.printer

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity

fun HomeActivity.initCheckoutOrderPrinter() {
    val deviceParam = App.service.basicData.deviceParam
    val printerManager = App.service.printerManager
    // A null deviceParam falls through to else, so both keys get the empty default key.
    when (deviceParam?.billPrintType) {
        BillPrintType.BILL_PRINT_NO.value -> {
            printerManager.spotPrinterKey = BillPrintType.PRINT_NO.value
            printerManager.takeAwayPrinterKey = BillPrintType.PRINT_NO.value
        }
        BillPrintType.BILL_PRINT_SAME.value -> {
            printerManager.spotPrinterKey = deviceParam!!.printerKey
            printerManager.takeAwayPrinterKey = deviceParam!!.printerKey
        }

        BillPrintType.BILL_PRINT_DIFFERENT.value -> {
            printerManager.spotPrinterKey = deviceParam!!.spotPrinterkey
            printerManager.takeAwayPrinterKey = deviceParam!!.takeawayPrinterkey
        }
        //只有非常规模式，才会走下面的逻辑 默认情况
        else -> {
            printerManager.spotPrinterKey = BillPrintType.PRINT_DEFAULT.value
            printerManager.takeAwayPrinterKey = BillPrintType.PRINT_DEFAULT.value
        }
    }
}

fun HomeActivity.initKitchenPrinterInfo() {
    try {
        val printerModelMap = App.service.basicData.kitchenPrinterInfo.printerConfig
        val record = Config.kitchenUsbPrinterRecord
        // An empty record returns early, so initUsbMap is not called and nothing is saved.
        if (record.isEmpty()) return
        // 遍历时通过迭代器删除已失效的记录
        val iterator = record.entries.iterator()
        while (iterator.hasNext()) {
            val (printerId, usbPortName) = iterator.next()
            val model = printerModelMap[printerId]
            if (model != null) {
                // Only USB printers that have no port take the recorded one; a port that is
                // already set is kept.
                if (model.usbPortName.isNullOrEmpty() && model.isUsbPrinter()) {
                    model.usbPortName = usbPortName
                    // 更新
                    App.service.localDataStore.mdBaseDataRepository.updateUsbPortNameByPrinterKey(printerId, usbPortName)
                }
            } else {
                if (record.containsKey(printerId)) {
                    // Removing through the iterator lets stale entries drop out during the loop
                    // without a ConcurrentModificationException.
                    iterator.remove()
                }
            }
        }
        // Runs after the ports are filled in, then the pruned record is written back.
        App.service.printerManager.initUsbMap()
        Config.kitchenUsbPrinterRecord = record
    } catch (e: Exception) {

    }

}
