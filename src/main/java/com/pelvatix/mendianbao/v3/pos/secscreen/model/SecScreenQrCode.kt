/*
 * Bundles a title, amount, code string and QrCodeType into one immutable value.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.model

import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import java.math.BigDecimal

data class SecScreenQrCode(
    val title: String,
    val amount: BigDecimal,
    val code: String,
    val type: QrCodeType
)
