/*
 * Serializable, immutable set of a member card's discount and point parameters, covering point
 * rates and cash value, balance and shop discounts, price flags and minimum-balance rules.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable
import java.math.BigDecimal

/**
 * Every field has a default (empty string, 0 or BigDecimal.ZERO), so an instance can be built with
 * no arguments from Kotlin.
 */
data class MemberCardDiscountParamModel (
        val shopPointRate:String="",             //门店积分规则
        val cardPointAsMoney:BigDecimal= BigDecimal.ZERO,   //积分可抵现金额
        val discountRate:BigDecimal= BigDecimal.ZERO,       //折扣 余额折扣
        val interestDiscountRate:BigDecimal= BigDecimal.ZERO,
        val shopDiscountRate:BigDecimal= BigDecimal.ZERO,       //门店折扣率
        val specialPriceShare:Int= 0,
        val interestVipPrice:Int= 0,
        val isViPPrice:Int= 0,
        val discountRange:BigDecimal= BigDecimal.ZERO,      //余额折扣范围
        val pointRulesRemark:String= "",                       //积分规则说明
        val notEnoughLevel:String= "",                         //不足最低余额级别时禁用规则（售卖）
        val notEnoughLevelBalanceLimit:String= "",             //不足最低余额限制规则（开卡）
        val pointRate:BigDecimal= BigDecimal.ZERO           //积分倍率
):Serializable{
}
