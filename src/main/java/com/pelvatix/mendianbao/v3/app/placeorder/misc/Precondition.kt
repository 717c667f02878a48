/*
 * Guards actions that need the front-desk printer and shows a warning toast when that printer is
 * not configured.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.misc

import android.content.Context
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

/**
 * @return true: 上一步操作需要用到前台打印机, 且当前已配置好前台打印机; false: 上一步操作需要用到前台打印机, 但当前未配置好前台打印机
 */
fun checkFrontPrinterEnabled(context: Context): Boolean {
    val pageSize = App.service.printerManager.frontPrinterPageSize
    // A non-null page size is the only sign taken that the front printer is set up.
    val result = pageSize != null
    if (!result) {
        ToastUtil.showNegativeIconToast(context, R.string.m_place_order_front_printer_disabled)
    }
    return result
}
