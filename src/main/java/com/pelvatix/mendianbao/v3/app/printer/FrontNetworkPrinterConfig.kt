package com.pelvatix.mendianbao.v3.app.printer

import com.pelvatix.mendianbao.v3.common.printer.PageSize

/**
 * 前台本地外设 network printer config
 */
data class FrontNetworkPrinterConfig(
  val address: String,
  val port: Int = 9100,
  val pageSize: PageSize = PageSize.SIZE_80,
  val remark: String = ""
)
