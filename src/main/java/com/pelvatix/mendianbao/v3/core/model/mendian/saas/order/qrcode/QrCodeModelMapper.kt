/*
 * Converts a CheckoutQrCodeRecord into a QrCodeModel, first resolving its QRCodeType string to the
 * QrCodeType enum and failing fast when it cannot.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode

import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.qrcode.CheckoutQrCodeRecord

fun CheckoutQrCodeRecord.transform(): QrCodeModel {
    // A null or empty type string throws IllegalArgumentException before any lookup is tried.
    val qrCodeType = requireNotNull(QRCodeType.takeUnless { it.isNullOrEmpty() }) { "QRCodeType is null or empty" }
    val type = QrCodeType.fromValue(qrCodeType)
    // A null from fromValue also throws, so an unknown type never reaches the model; inside run,
    // this is the resolved enum.
    return requireNotNull(type) { "Illegal QRCodeType $qrCodeType" }.run {
        QrCodeModel(
            QRCodeTxt = toNonNullString(QRCodeTxt),
            saasOrderKey = toNonNullString(saasOrderKey),
            groupID = groupID,
            orderStatus = orderStatus,
            QRExpireTime = QRExpireTime,
            shopID = shopID,
            paidAmount = toDecimal(paidAmount),
            promotionAmount = toDecimal(promotionAmount),
            QRCodeType = this,
            payableAmount = toDecimal(payableAmount),
            payOrderKey = payOrderKey
        )
    }
}
