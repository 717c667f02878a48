/*
 * Holds the fields shared by both checkout QR code request kinds and flattens them into the string
 * map sent to the server. Subclasses fix qrPayType, which also picks the default clientType, and
 * may add keys by overriding buildOnlineParams.
 */
package com.pelvatix.mendianbao.v3.core.service.order.qrcode

import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.base.util.DeviceInfoUtil
import com.pelvatix.mendianbao.v3.base.util.HasValue
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp.SkuType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp.TradeSouceType

/**
 * clientType defaults from qrPayType, giving 51 for REQUEST_QR_CODE and 50 for SUBMIT_QR_CODE,
 * unless a subclass passes another value.
 */
sealed class GetOrderCheckoutQrCodeParams(
    val saasOrderKey: String,
    val qrCodeType: QrCodeType,
    val qrPayType: QrPayType,
    val clientType: ClientType = qrPayType.toClientType(),
    val orderType: OrderType = OrderType.ORDER,
    val isFjz: Boolean,
    val skuType: SkuType = SkuType.OTHER,
    val tradeSourceType: TradeSouceType = TradeSouceType.OTHER,
    val bizTid: String = ""
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // Every key here is always present, and enum fields are sent as their value, for example
        // ORDER as "1" and REQUEST_QR_CODE as "10".
        val params: HashMap<String, String> = hashMapOf(
            "saasOrderKey" to saasOrderKey,
            "QRCodeType" to qrCodeType.value,
            "QRPayType" to qrPayType.value.toString(),
            "clientType" to clientType.value.toString(),
            "orderType" to orderType.value.toString(),
            "skuType" to skuType.value,
            "tradeSourceType" to tradeSourceType.value,
            "bizTid" to bizTid,
            "deviceID" to DeviceInfoUtil.getSerialNumber()
        )

        // FJZFlag is added only when isFjz is true; otherwise the key is left out.
        if (isFjz) {
            params["FJZFlag"] = "FJZ"
        }

        return params
    }

    enum class QrPayType(override val value: Int) : HasValue<Int> {
        REQUEST_QR_CODE(10),
        SUBMIT_QR_CODE(20);

        /**
         * The when is exhaustive, so adding a QrPayType fails to compile until it maps to a
         * ClientType here.
         */
        fun toClientType(): ClientType = when (this) {
            REQUEST_QR_CODE -> ClientType.PC_REQUEST_QR_CODE
            SUBMIT_QR_CODE -> ClientType.PC_SUBMIT_QR_CODE
        }
    }

    enum class ClientType(override val value: Int) : HasValue<Int> {
        PC_REQUEST_QR_CODE(51),
        PC_SUBMIT_QR_CODE(50);
    }

    enum class OrderType(override val value: Int) : HasValue<Int> {
        ORDER(1),
        MEMBER(2);
    }
}
