/*
 * Holds the registration QR code payload as one immutable string, stored as given.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind

data class RegisterQrCodeModel(
    val qrCodeBase64Data: String
)
