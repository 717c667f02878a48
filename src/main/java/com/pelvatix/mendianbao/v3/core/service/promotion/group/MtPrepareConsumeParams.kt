/*
 * Carries the inputs of a prepare-consume request for a coupon of a given Type and flattens them
 * into the string map sent online, taking the order key and fJZFlag from the order.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.group

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class MtPrepareConsumeParams(
        val couponCode: String = "",
        val type: Type = Type.MEITUAN,
        val order: OrderModel
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "type" to type.value,
                "couponCode" to couponCode,
                "fJZFlag" to order.fjzFlag,
                "orderKey" to order.saasOrderKey
        )
    }
}
