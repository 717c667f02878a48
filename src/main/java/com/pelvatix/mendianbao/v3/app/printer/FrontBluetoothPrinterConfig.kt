package com.pelvatix.mendianbao.v3.app.printer

import com.pelvatix.mendianbao.v3.common.printer.PageSize

/**
 * 前台本地外设蓝牙打印
 * **/
data class FrontBluetoothPrinterConfig(
  val name: String,
  val address: String,
  val pageSize: PageSize = PageSize.SIZE_80,
  val remark: String = ""
)
