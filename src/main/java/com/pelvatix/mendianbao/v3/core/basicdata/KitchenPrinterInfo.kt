/*
 * Indexes kitchen printers by printerKey once at construction, for lookup by key and as a list.
 */
package com.pelvatix.mendianbao.v3.core.basicdata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel

/**
 * 厨打打印机信息
 */
class KitchenPrinterInfo(printers: List<PrinterModel>) {
    //printerKey -> 打印机
    val printerConfig: Map<String, PrinterModel> = mutableMapOf<String, PrinterModel>().apply {
        // A duplicate printerKey keeps the later printer, replacing the earlier one.
        printers.forEach { printer -> put(printer.printerKey, printer) }
    }

    /**
     * A fixed snapshot of the de-duplicated printers in first-insertion order.
     */
    val printerConfigs: List<PrinterModel> = printerConfig.values.toList()

    fun getPrinterConfigByKey(printerKey: String): PrinterModel? {
        return printerConfig[printerKey]
    }
}
