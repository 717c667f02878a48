/*
 * Classifies a payment code by its leading digits as Alipay, WeChat or UnionPay, returning null
 * when nothing matches. getQrCodeType checks only the two-digit prefix, while getJuheQrCodeType
 * also enforces total length for WeChat and Alipay.
 */
package com.pelvatix.mendianbao.v3.base.util

import android.text.TextUtils
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType

fun getQrCodeType(code: String): QrCodeType? =
        when {
            // Any prefix from 25 to 30 counts, whatever the length, so "28" alone gives ALIPAY.
            code.startsWith("25")
                    || code.startsWith("26")
                    || code.startsWith("27")
                    || code.startsWith("28")
                    || code.startsWith("29")
                    || code.startsWith("30") -> QrCodeType.ALIPAY
            code.startsWith("10")
                    || code.startsWith("11")
                    || code.startsWith("12")
                    || code.startsWith("13")
                    || code.startsWith("14")
                    || code.startsWith("15")
                    || code.startsWith("16")
                    || code.startsWith("17")
                    || code.startsWith("18")
                    || code.startsWith("19") -> QrCodeType.WECHAT
            code.startsWith("62") -> QrCodeType.UNIONPAY
            else -> null
        }

fun getJuheQrCodeType(code: String): QrCodeType? =
        when {
            // The whole code must match: a 1, one digit and 16 or 17 more digits, so 18 or 19
            // characters in all.
            !TextUtils.isEmpty(code) && "1[0-9]\\d{16,17}".toRegex().matches(code) -> QrCodeType.WECHAT
            // Either 25–29 or 30, then 14 to 22 digits, so 16 to 24 characters in all.
            !TextUtils.isEmpty(code) && "(2[5-9]|30)\\d{14,22}".toRegex().matches(code) -> QrCodeType.ALIPAY
            // UnionPay is decided by prefix only, with no length check.
            !TextUtils.isEmpty(code) && code.startsWith("62") -> QrCodeType.UNIONPAY
            else -> null
        }
