/*
 * Converts printer data between the stored PrinterRecord form and the PrinterModel used by the
 * app. It works on one record at a time, or on a whole list in its original order.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord

fun List<PrinterRecord>.transform(): List<PrinterModel> = map { it.transform() }

/**
 * Port, name and key go through toNonNullString because the model keeps them as non-null strings.
 * All other fields are copied as they are, nulls included.
 */
fun PrinterRecord.transform(): PrinterModel = PrinterModel(
        printerModel = printerModel,
        printerRemark = printerRemark,
        printOffsetX = printOffsetX,
        printerPort = printerPort.toNonNullString(),
        printerName = printerName.toNonNullString(),
        printerPortType = printerPortType,
        printerBrand = printerBrand,
        currPrinterStatus = currPrinterStatus,
        printerPaperSize = printerPaperSize,
        lastStatusUpdateTime = lastStatusUpdateTime,
        printerKey = printerKey.toNonNullString(),
        usbPortName = usbPortName
)

/**
 * On the way back, a null offset, port type, status or paper size becomes 0. So a model with
 * printOffsetX = null comes back from a round trip with 0, and a missing status can't be told
 * apart from status 0.
 */
fun PrinterModel.transform(): PrinterRecord = PrinterRecord(
        printerModel = printerModel,
        printerRemark = printerRemark,
        printOffsetX = printOffsetX ?: 0,
        printerPort = printerPort.toNonNullString(),
        printerName = printerName.toNonNullString(),
        printerPortType = printerPortType ?: 0,
        printerBrand = printerBrand,
        currPrinterStatus = currPrinterStatus ?: 0,
        printerPaperSize = printerPaperSize ?: 0,
        lastStatusUpdateTime = lastStatusUpdateTime,
        usbPortName = usbPortName,
        printerKey = printerKey.toNonNullString()
)
