/*
 * Carries one checkout QR code's text, order keys, status, expiry, shop and amounts as an
 * immutable value.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode

import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import java.math.BigDecimal

/**
 * Every field has a default, so a bare QrCodeModel() gets zero amounts, empty strings and the
 * UNIONPAY type.
 */
data class QrCodeModel(
    val QRCodeTxt: String = "",
    val saasOrderKey: String = "",
    val groupID: String? = null,
    val orderStatus: Int = 0,
    val QRExpireTime: String? = null,
    val shopID: String? = null,
    val paidAmount: BigDecimal = BigDecimal.ZERO,
    val promotionAmount: BigDecimal = BigDecimal.ZERO,
    val QRCodeType: QrCodeType = QrCodeType.UNIONPAY,
    val payableAmount: BigDecimal = BigDecimal.ZERO,
    val payOrderKey: String? = null
)
