package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group

/**
 * Amounts and times are nullable strings. This is a plain class, so two instances are never equal
 * by content.
 */
class ThirdPartyVerifyRecord (
    val buyPrice: String? = null, // 买单价
    val due: String? = null, // 应还金额（可忽略）
    val orderId: String? = null, // 外部订单id
    val bizCost: String? = null, // 补贴金额（可忽略）
    val dealId: String? = null, // 内部商品id
    val dealValue: String? = null, // 门市价
    val couponBuyPrice: String? = null, // 买单价带券
    val useTime: String? = null, // 券使用时间
    val dealTitle: String? = null, // 商品标题
    val couponCode: String? = null // 优惠券码
)
