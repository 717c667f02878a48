/*
 * Carries optional header edits for one order and passes the order and fjz to OrderParams. A null
 * field means that value is left unchanged, both in the request map built here and in the local
 * edit. Only the card number and key are always applied.
 */
package com.pelvatix.mendianbao.v3.core.service.order.orderhead

import com.pelvatix.mendianbao.v3.base.consts.enums.order.Gender
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.OrderParams

/**
 * 更新订单主体的请求参数，包括人数、桌名、订单备注、顾客名字，性别等等
 */
class UpdateOrderHeadParams(
    order: OrderModel,
    val person: Int? = null,
    val tableName: String? = null,
    val saasOrderRemark: String? = null,
    val userName: String? = null,
    val userSex: Gender? = null,
    val userMobile: String? = null,
    val userAddress: String? = null,
    val orderSubType: OrderSubType? = null,
    val channelKey: String? = null,
    val channelName: String? = null,
    val cardNO: String = "",
    val cardID: String = "",
    val fjz: Boolean = false
) : OrderParams(order, fjz), BaseParams {

    /**
     * Map keys are the server field names. saasOrderKey is always present, so even a request with
     * no other fields names its order.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf("saasOrderKey" to order.saasOrderKey).apply {
            person?.let { put("person", it.toString()) }
            tableName?.let { put("tableName", it) }
            saasOrderRemark?.let { put("saasOrderRemark", it) }
            userName?.let { put("userName", it) }
            // Enums are sent as the string of their value property, for example a value of 1
            // becomes "1".
            userSex?.let { put("userSex", it.value.toString()) }
            userMobile?.let { put("userMobile", it) }
            userAddress?.let { put("userAddress", it) }
            orderSubType?.let { put("orderSubType", it.value.toString()) }
            channelKey?.let { put("channelKey", it) }
            channelName?.let { put("channelName", it) }
            // The card fields are sent even when empty, so a request left at the defaults sends
            // blank card values for cardNO and cardID.
            put("cardNO", cardNO)
            put("cardID", cardID)
        }
    }
}
