/*
 * Carries a coupon pre-consumption result: deal details, prices, minimum consume, result code and
 * message.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group

/**
 * Every field is a nullable String defaulting to null, so callers must parse amounts and times
 * themselves.
 */
class PrepareConsumeRecord (
    val count: String? = null, // 购买个数
    val couponBuyPrice: String? = null, // 买单价带券
    val couponCode: String? = null,
    val couponEndTime: String? = null, // 券结束时间
    val dealBeginTime: String? = null, // 开始时间
    val dealid: String? = null, // 内部商品id
    val dealPrice: String? = null, // 商品售价
    val dealTitle: String? = null, // 商品标题
    val dealValue: String? = null, // 商品门市价
    val message: String? = null, // 反馈文案
    val minConsume: String? = null, // 最小消费金额
    val result: String? = null, // 结果码
    val debitAmount: String? = null // 扣减金额
)
