package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common

/**
 * 订单的优惠信息
 *
 * @property discountRate String 折扣比率
 * @property discountWayName String 优惠方式名称
 * @property specialStatAmount String 特殊统计金额
 * @property discountWayKey String 优惠方式代码
 * @property discountRange String 折扣范围
 * @property isVipPrice Int 会员价
 * @property moneyWipeZeroType Int 金额小数点处理
 * @property promotionDesc String 促销描述
 * @property promotionAmount String
 */
class OrderDiscountInfoRecord(
    var discountRate: String? = null,
    var discountWayName: String? = null,
    var specialStatAmount: String? = null,
    var discountWayKey: String? = null,
    var discountRange: String? = null,
    var isVipPrice: Int = 0,
    var moneyWipeZeroType: Int = 0,
    var promotionDesc: String? = null,
    var promotionAmount: String? = null
)
