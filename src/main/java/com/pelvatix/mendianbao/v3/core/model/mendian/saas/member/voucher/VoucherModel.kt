/*
 * Holds one voucher as an immutable-by-default data class: three amounts are BigDecimal, while
 * every other value, including counts and the deduction and minimum-spend amounts, is kept as a
 * non-null String.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.voucher

import java.math.BigDecimal

/**
 * voucherID is the only var, so it alone can be reassigned after construction, while equals,
 * hashCode and copy still cover all eighteen fields.
 */
data class VoucherModel(
        val couponItemIDs: String, //对应业务单据ID
        val crmChannelID: String, //CRM渠道ID
        val discountType:String, //优惠券折扣规则
        val giftCount: String,//领取优惠券赠送几张
        val giftShareType: String, //赠品分摊类型
        val giftType: String, //赠送类型
        val giveFoodCount: String, //赠送菜品数量
        val maxDeductionAmount: String, //最大抵扣金额
        val minConsuAmount: String, //最少消费金额
        val printText: String, //券回执打印内容
        val stageAmount: BigDecimal, //阶梯金额
        val supportOrderTypeLst: String, //订单业务类型
        val transID: String,
        val voucherFaceValueAmount: BigDecimal,
        var voucherID: String,//券编号
        val voucherName: String, //券名称
        val voucherPasswords: String,//券号
        val voucherPrice: BigDecimal
)
