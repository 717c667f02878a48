/*
 * USB printer settings in which every field has a default, so it can be built empty; page size
 * defaults to SIZE_80.
 */
package com.pelvatix.mendianbao.v3.app.printer

import com.pelvatix.mendianbao.v3.common.printer.PageSize

data class FrontUSBPrinterConfig(
    val name: String = "",
    val address: String = "",
    val portName: String = "",
    val pageSize: PageSize = PageSize.SIZE_80,
    val remark: String = ""
)
