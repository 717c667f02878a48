/*
 * Builds PrintContentModel lists for printing. Records map one-to-one through
 * PrintJob.fromHllFontContent, and PrinterContentData combines front-print entries with separate
 * prints.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderPrintRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.print.PrinterContentData

fun transformFrontPrintContent(
    content: String?,
    copies: Int,
): PrintContentModel? {
    // Null or empty content yields null. Otherwise the job is sent under the fixed key
    // "printer_key_front".
    return content?.takeIf { it.isNotEmpty() }?.let {
        PrintContentModel("printer_key_front", PrintJob.fromHllFontContent(it, copies))
    }
}

fun List<OrderPrintRecord>?.transform(): List<PrintContentModel> {
    return this.mapNonNull(OrderPrintRecord::transform)
}

/**
 * A null printerKey or printContent is replaced through toNonNullString, and copies is used as
 * given.
 */
fun OrderPrintRecord.transform(): PrintContentModel {
    return PrintContentModel(
        printerKey = this.printerKey.toNonNullString(),
        printJob = PrintJob.fromHllFontContent(
            content = this.printContent.toNonNullString(),
            copies = copies
        )
    )
}

/**
 * 转换打印内容数据为 List<PrintContentModel>，出错时返回空列表
 */
fun PrinterContentData.transform(): List<PrintContentModel> {
    // Front-print entries come first, followed by separatePrints. An exception in either step
    // discards every entry built so far and returns an empty list.
    return try {
        val modernPrintContents = printContent.mapNonNull { PrintContentModel.forFrontPrint(it) }
            .toMutableList()
            .apply {
                addAll(separatePrints.transform())
            }

        modernPrintContents
    } catch (e: Exception) {
        val modernPrintContents = emptyList<PrintContentModel>()
        modernPrintContents
    }
}
