package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint

import io.realm.RealmObject

/**
 * Must stay open because Realm subclasses its model classes. Every parameter has a default, so a
 * no-arg constructor exists, which Realm needs.
 */
open class KitchenPrintRecord(
        // 部门Key
        var departmentKey: String? = null,
        // 部门名称
        var departmentName: String? = null,
        // 打印派送小票 打印机 KEY
        var dispatchBillPrinterKey: String? = null,
        // 打印派送小票 纸张大小
        var dispatchBillPrinterPaperSize: Int = 80,
        // 打印机 名称
        var printerName: String? = null,
        // 打印派送小票 份数
        var dispatchBillPrintCopies: Int = 1,
        // 打印机 打印份数
        var printCopies: Int = 1,
        // 菜品ID
        var itemID: String? = null,
        // 打印机 打印派送小票 名称
        var dispatchBillPrinterName: String? = null,
        // 区域keyList
        var areaKeyLst: String? = null,
        // 打印机 打印模式
        var printWay: Int = 0,
        // 打印机 纸张大小
        var printerPaperSize: Int = 80,
        // 打印机 打印派送小票
        var printToDispatchBill: Int = 0,
        // 打印机 KEY
        var printerKey: String? = null

) : RealmObject() {


}
