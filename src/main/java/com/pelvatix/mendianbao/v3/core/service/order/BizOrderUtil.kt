/*
 * Builds the 28-character key used when creating SaaS orders: a 14-digit timestamp to the second,
 * a 10-digit device mark and a 4-digit daily serial. The serial is read from shared preferences
 * and written back on each key build, so every call advances the stored counter. buildSaasOrderNo
 * derives a short ticket number from the end of such a key.
 */
package com.pelvatix.mendianbao.v3.core.service.order

import android.annotation.SuppressLint
import android.content.Context
import com.pelvatix.mendianbao.v3.core.CoreContext
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date

private const val FILE_SERIAL_NO: String = "md_core_order"
private const val KEY_SERIAL_NO: String = "com.pelvatix.mendianbao.v3.core.service.order.serial_number"
private const val KEY_RESET_DATE: String = "com.pelvatix.mendianbao.v3.core.service.order.reset_date"

private const val ORDER_MAKER_LENGTH: Int = 10

// 生成创建saas订单的key
@SuppressLint("SimpleDateFormat")
fun CoreContext.buildSaasOrderKey(): String {
    // The serial must stay last, because buildSaasOrderNo reads the final four characters.
    val saasOrderKey = "${buildTimeStamp()}${buildDeviceMark(this)}${getSerialNo(this)}"

    Timber.v("buildSaasOrderKey(): saasOrderKey = $saasOrderKey")

    return saasOrderKey
}

// 生成出品单使用的订单号
// 规则: saasOrderKey的最后4位
fun buildSaasOrderNo(saasOrderKey: String): String {
    var orderNo = saasOrderKey
    if (saasOrderKey.length >= 4) {
        orderNo = saasOrderKey.substring(saasOrderKey.length - 4)

        // 去除可能存在的前导0
        while (orderNo.startsWith('0')) {
            orderNo = orderNo.removePrefix("0")
        }
    }

    return orderNo
}

// 精确到秒的时间戳
@SuppressLint("SimpleDateFormat")
private fun buildTimeStamp(): String = SimpleDateFormat("yyyyMMddHHmmss").format(Date())

// 生成设备标识
private fun buildDeviceMark(coreContext: CoreContext): String {
    // An absolute Int hash has at most 10 digits, so the substring keeps the whole number; a
    // shorter value is zero-padded, for example 12345 gives "0000012345".
    val hashCodeAbs = Math.abs(coreContext.config.deviceToken.hashCode())
    val hashCodeAbsStr = hashCodeAbs.toString()

    return if (hashCodeAbsStr.length >= ORDER_MAKER_LENGTH) {
        hashCodeAbsStr.substring(0, ORDER_MAKER_LENGTH)
    } else {
        String.format("%010d", hashCodeAbs)
    }
}

// 获取流水号
@SuppressLint("SimpleDateFormat")
private fun getSerialNo(coreContext: CoreContext): String {
    var currentSerialNo = 0

    val preferences = coreContext.appContext.getSharedPreferences(FILE_SERIAL_NO, Context.MODE_PRIVATE)
    val resetDate = preferences.getString(KEY_RESET_DATE, "")
    val serialNo = preferences.getInt(KEY_SERIAL_NO, 0)
    val currentDate = SimpleDateFormat("yyyyMMdd").format(Date())

    val editor = preferences.edit()
    // The counter only continues within the same calendar day, and after 9999 it wraps back to 1.
    if (resetDate.isNotEmpty() && resetDate == currentDate) {
        if (serialNo < 9999) {
            currentSerialNo = serialNo + 1
        } else {
            currentSerialNo = 1
        }

    } else {
        Timber.i("getSerialNo(): serialNo = $serialNo, resetDate = $resetDate, currentDate = $currentDate, resetting serial number")

        // resetDate为空或日期已变，重置日期
        editor.putString(KEY_RESET_DATE, currentDate)
        currentSerialNo = 1
    }

    editor.putInt(KEY_SERIAL_NO, currentSerialNo)
    // apply updates the in-memory preferences immediately and writes to disk in the background.
    editor.apply()

    // Pads to four digits, for example 7 becomes "0007".
    return String.format("%04d", currentSerialNo)
}
