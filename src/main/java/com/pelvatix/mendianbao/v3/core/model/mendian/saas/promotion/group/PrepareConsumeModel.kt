package com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group

import java.math.BigDecimal

/**
 * No field has a default, so every mapper must supply all thirteen values in declared order.
 */
data class PrepareConsumeModel(
    val count: Int,//	团购券的数量
    val couponBuyPrice: BigDecimal,//	团购券购买价格
    val couponCode: String,//	团购券券码
    val couponEndTime: String,//	团购券过期时间
    val dealBeginTime: String,//	团购券生效时间
    val dealId: String,//	团购商品id
    val dealPrice: BigDecimal,//	团购商品价格
    val dealTitle: String,//	团购商品名称
    val dealValue: BigDecimal,//	团购商品面值
    val message: String,//	返回的message
    val minConsume: Int,//	最小消费
    val result: Int,//	返回的结果
    val debitAmount: BigDecimal//	团购资产可抵扣金额
)
