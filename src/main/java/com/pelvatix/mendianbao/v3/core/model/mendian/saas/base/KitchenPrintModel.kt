/*
 * Holds kitchen print settings for one department: its printer, dispatch-bill printer, paper
 * sizes, copies and print way.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

/**
 * Only printerPaperSize is a var and can change after construction; both paper sizes default to
 * 80.
 */
data class KitchenPrintModel(

    val departmentKey: String = "",

    val departmentName: String = "",

    val dispatchBillPrinterKey: String = "",

    val dispatchBillPrinterPaperSize: Int = 80,

    val printerName: String? = null,

    val dispatchBillPrintCopies: Int = 1,

    val printCopies: Int = 1,

    val itemID: String? = null,

    val dispatchBillPrinterName: String? = null,

    val areaKeyLst: String? = null,

    val printWay: Int = 0,

    var printerPaperSize: Int = 80,

    val printToDispatchBill: Int = 0,

    val printerKey: String = ""

)
