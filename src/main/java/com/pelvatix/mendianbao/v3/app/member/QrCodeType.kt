/*
 * Enumerates QR code kinds backed by strings, and the companion hands EnumConverter a map from
 * each constant's value to that constant.
 */
package com.pelvatix.mendianbao.v3.app.member

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class QrCodeType(override val value: String) : HasValue<String> {
    ALIPAY("ALIPAY"),
    WECHAT("WECHAT"),
    UNKNOWN("UNKNOWN");

    companion object : EnumConverter<String, QrCodeType>(values().associateBy { it.value })
}
