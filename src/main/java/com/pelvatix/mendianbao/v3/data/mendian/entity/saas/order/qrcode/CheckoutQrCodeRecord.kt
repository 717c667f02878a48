/*
 * Holds one checkout QR code record as read-only nullable properties; amounts and the expiry time
 * stay strings, and only orderStatus is an Int, defaulting to 0.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.qrcode

class CheckoutQrCodeRecord(
        val QRCodeTxt: String? = null,
        val saasOrderKey: String? = null,
        val groupID: String? = null,
        val orderStatus: Int = 0,
        val QRExpireTime: String? = null,
        val shopID: String? = null,
        val paidAmount: String? = null,
        val promotionAmount: String? = null,
        val QRCodeType: String? = null,
        val payableAmount: String? = null,
        val payOrderKey: String? = null
)
