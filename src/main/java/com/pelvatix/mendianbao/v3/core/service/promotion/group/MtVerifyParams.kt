/*
 * Holds one coupon-verify request against an order and flattens it into the string map for the
 * online call, sending the coupon type as its value text.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.group

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class MtVerifyParams(

        /**
         * 券类型，美团：meituan，口碑：koubei
         */
        val type: Type = Type.MEITUAN,
        /**
         * 美团验券，美团校验码
         */
        val couponCode: String = "",

        /**
         * 订单
         */
        private val orderModel: OrderModel,

        /**
         * 本次核销券数
         */
        private val couponCount: Int = 0
) : BaseParams {
    /**
     * couponCount is sent as decimal text, so the default 0 goes out as "0" and 3 as "3"; a
     * HashMap keeps no key order.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> = hashMapOf(
            "type" to type.value,
            "orderKey" to orderModel.saasOrderKey,
            "couponCount" to couponCount.toString(),
            "couponCode" to couponCode,
            "fJZFlag" to orderModel.fjzFlag
    )
}
