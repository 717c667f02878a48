/*
 * Gives the checkout QR code call a response type with BaseResponse typed to CheckoutQrCodeRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.qrcode

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetOrderCheckoutQrCodeResponse : BaseResponse<CheckoutQrCodeRecord>()
