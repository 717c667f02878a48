/*
 * Builds the parameters for the request step of the checkout QR code call. It fixes qrPayType to
 * REQUEST_QR_CODE, sent as "10", and adds no keys of its own. Its clientType defaults to
 * PC_REQUEST_QR_CODE, the same value the base class would derive, but callers can override it
 * separately from the pay type.
 */
package com.pelvatix.mendianbao.v3.core.service.order.qrcode

import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams.ClientType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams.ClientType.PC_REQUEST_QR_CODE
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams.OrderType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams.OrderType.ORDER
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams.QrPayType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp.SkuType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp.TradeSouceType

/**
 * The constructor parameters are plain arguments, not properties; callers read them through the
 * base class fields.
 */
class RequestQrCodeParams(
    saasOrderKey: String,
    qrCodeType: QrCodeType,
    clientType: ClientType = PC_REQUEST_QR_CODE,
    orderType: OrderType = ORDER,
    isFjz: Boolean,
    skuType: SkuType = SkuType.OTHER,
    tradeSourceType: TradeSouceType = TradeSouceType.OTHER,
    bizTid: String = ""
) : GetOrderCheckoutQrCodeParams(
    saasOrderKey,
    qrCodeType,
    QrPayType.REQUEST_QR_CODE,
    clientType,
    orderType,
    isFjz,
    skuType,
    tradeSourceType,
    bizTid
)
