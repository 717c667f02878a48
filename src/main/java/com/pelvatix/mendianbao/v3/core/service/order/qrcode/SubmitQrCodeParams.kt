/*
 * Builds the parameters for the submit step of the checkout QR code call. It fixes qrPayType to
 * SUBMIT_QR_CODE and adds the caller's auth code to the request map. The base map is built first
 * and then copied, so every base key is kept and QRAuthCode is added on top.
 */
package com.pelvatix.mendianbao.v3.core.service.order.qrcode

import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams.ClientType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams.ClientType.PC_SUBMIT_QR_CODE
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams.OrderType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams.OrderType.ORDER
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams.QrPayType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp.SkuType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp.TradeSouceType

/**
 * qrAuthCode is the only property this subclass adds; all other arguments pass straight to the
 * base constructor.
 */
class SubmitQrCodeParams(
    saasOrderKey: String,
    qrCodeType: QrCodeType,
    val qrAuthCode: String,
    clientType: ClientType = PC_SUBMIT_QR_CODE,
    orderType: OrderType = ORDER,
    isFjz: Boolean,
    skuType: SkuType = SkuType.OTHER,
    tradeSourceType: TradeSouceType = TradeSouceType.OTHER,
    bizTid: String = ""
) : GetOrderCheckoutQrCodeParams(
    saasOrderKey,
    qrCodeType,
    QrPayType.SUBMIT_QR_CODE,
    clientType,
    orderType,
    isFjz,
    skuType,
    tradeSourceType,
    bizTid
) {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // toMutableMap copies the result, because buildOnlineParams declares a read-only Map even
        // though the base builds a HashMap.
        val params = super.buildOnlineParams(context).toMutableMap()

        // This key is set after the base entries, so it would replace any base entry with the same
        // key.
        params["QRAuthCode"] = qrAuthCode

        return params
    }
}
