/*
 * Names the QR-code payment channels by string codes that match their constant names, with a
 * localized label for each.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.order

import android.content.Context

import com.pelvatix.mendianbao.v3.base.R
import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class QrCodeType(override val value: String) : HasValue<String> {
    ALIPAY("ALIPAY"),
    WECHAT("WECHAT"),
    UNIONPAY("UNIONPAY");

    /**
     * Picks the resource id in an exhaustive when and makes a single getString call, so a new
     * constant must add a branch here.
     */
    fun getName(context: Context): String = context.getString(
        when (this) {
            ALIPAY -> R.string.mdb_qr_code_alipay
            WECHAT -> R.string.mdb_qr_code_wechat
            UNIONPAY -> R.string.mdb_qr_code_unionpay
        }
    )

    companion object : EnumConverter<String, QrCodeType>(values().associateBy { it.value })
}
