package com.pelvatix.mendianbao.v3.app.printer

import com.pelvatix.mendianbao.v3.common.printer.PageSize

/**
 * 前台本地外设  POS Printer Config
 */
data class FrontPosPrinterConfig(
  val pageSize: PageSize = PageSize.SIZE_80
)
