/*
 * Serial printer settings: baud rate is held as a String, and page size defaults to SIZE_58.
 */
package com.pelvatix.mendianbao.v3.app.printer

import com.pelvatix.mendianbao.v3.common.printer.PageSize

data class FrontSerialPrinterConfig(
    val serialNumber: String,
    val baudRate: String,
    val flowControl: Int = 1,
    val pageSize: PageSize = PageSize.SIZE_58,
    val remark: String = "")
