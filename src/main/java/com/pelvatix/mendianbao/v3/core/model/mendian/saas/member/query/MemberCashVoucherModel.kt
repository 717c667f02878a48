/*
 * Holds one member voucher's details as a Serializable data class: validity, usage limits,
 * discount settings and food scope lists, with most fields defaulting to empty strings, zero or
 * empty lists. The only logic is formatValidateDate, which derives a shortened string from
 * voucherValidDate. useNumber is marked transient, so Java serialization skips it.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable
import java.math.BigDecimal

/**
 * Every caller must pass the fields that have no default: giftType, voucherValue, stageAmount,
 * discountType, giveFoodCount, priceSortRule, supportOrderTypeLst, customerUseCountLimit and
 * useStatistic. The var fields can be changed after construction, and the data-class equals,
 * hashCode and copy use every constructor property.
 */
data class MemberCashVoucherModel(
    val voucherName: String = "",//     类型名称
    val voucherValidDate: String = "",//     使用时间
    val voucherUsingNotes: String = "",//     详情描述
    val giftType: Int,//     券类型
    val voucherValue: BigDecimal,//     金额
    val voucherID: String = "",//     优惠券ID
    val couponItemIDs: String = "",
    val foodNameList: String = "",//     口味
    val foodScope: String = "",//     免费菜品ID
    val giftCount: Int = 0,//     赠送分数
    val giftItemID: String = "",//     赠送菜品ID
    val giftPWD: String = "",//     兑换码
    val giftShareType: Int = 0,//     0：赠送单个用户 1：分享(一对多
    val isFoodCatNameList: String = "",//     0：无品类优惠，1：指定菜品类别
    val isHolidaysUsing: String = "",//     0：无 1：法定节假日可用 2：指定节假日可用
    val isOfflineCanUsing: String = "",//     0不支持，1支持
    val moneyLimitType: String = "",//     1：无消费金额限制 2：消费满XX金额可使用
    val moneyLimitValue: BigDecimal = BigDecimal.ZERO,//     0：无金额限制 其它 有消费金额限制
    val shareType: String = "",//     对象信息
    val supportOrderType: String = "",
    val trdMemberCouponType: String = "",//     优惠券业务类型 0 ：闹钟助手 1 ：不指定
    val trdMinConsuAmount: String = "",//     抵扣门槛（满多少可抵扣）
    val trdOuterTypeId: String = "",//     合作方优惠券ID
    val trdVoucherCode: String = "",
    val usingTimeType: String = "",//     0:无日期限制，1：相对日期，2：固定日期
    val discountRate: String = "",//     折扣率
    val stageAmount: Int,//     满减阶段金额
    val discountType: Int,//     优惠折扣类型(1:折扣金额,2:折扣比例)
    val amountType: String = "",//     金额类型 1：计算 ； 0 ：不计算
    val giveFoodCount: Int,//     满赠数量
    val voucherPrice: String = "",//     券面价格
    val discountOffMax: String = "",//     折扣封顶
    val sharedGiftID: List<String> = listOf(),//     分享的优惠券

    var couponFoodScopes: List<MemberCouponFoodScopesModel> = arrayListOf(),// 券包适用范围
    var couponFoodOffers: List<MemberCouponFoodScopesModel> = arrayListOf(),// 券包赠送范围
    var reduceType: Int = 0,
    var reduceValue: BigDecimal = BigDecimal.ZERO,

    var priceSortRule: Int,
    var supportOrderTypeLst: String,

    /**
     * 限领
     */
    var customerUseCountLimit: String,
    var useStatistic: String,

    var usingTimeInterval: List<MemberUsingTimeIntervalModel> = arrayListOf(),

    @Transient
    var useNumber: BigDecimal = BigDecimal.ONE
): Serializable {

    // Computed on each read and not stored, so it always follows the current voucherValidDate.
    val formatValidateDate: String
        get() = if (voucherValidDate.isNotEmpty() && voucherValidDate.length > 8) {
            // Keeps only the first 8 characters when the value is longer than 8; for example
            // "abcdefghij" becomes "abcdefgh".
            voucherValidDate.substring(0, 8)
        } else {
            // An empty string, or a string of 8 or fewer characters, is returned unchanged.
            voucherValidDate
        }
}
