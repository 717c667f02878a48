/*
 * Converts kitchen-print records from the data layer into KitchenPrintModel objects. The list
 * overload runs each element through the single-record overload, which passes key and name fields
 * through toNonNullString and copies the other fields unchanged.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint.KitchenPrintRecord

/**
 * Keeps list size and order, and an empty list gives an empty list.
 */
fun List<KitchenPrintRecord>.transform() = map {
    it.transform()
}

fun KitchenPrintRecord.transform(): KitchenPrintModel = KitchenPrintModel(
    departmentKey = toNonNullString(departmentKey),
    departmentName = toNonNullString(departmentName),
    dispatchBillPrinterKey = toNonNullString(dispatchBillPrinterKey),
    dispatchBillPrinterPaperSize = dispatchBillPrinterPaperSize,
    printerName = printerName,
    dispatchBillPrintCopies = dispatchBillPrintCopies,
    printCopies = printCopies,
    itemID = itemID,
    dispatchBillPrinterName = dispatchBillPrinterName,
    areaKeyLst = areaKeyLst,
    printWay = printWay,
    printerPaperSize = printerPaperSize,
    printToDispatchBill = printToDispatchBill,
    printerKey = toNonNullString(printerKey)
)
