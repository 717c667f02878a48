/*
 * Describes one member voucher as a plain class, not a data class, so two instances are equal only
 * when they are the same object. Most text fields are nullable and default to null. The properties
 * from couponFoodScopes onward are var and may be reassigned after construction.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import java.math.BigDecimal

/**
 * Seven parameters have no default: giftType, voucherValue, stageAmount, discountType,
 * giveFoodCount, priceSortRule and supportOrderTypeLst, so each construction must pass them. The
 * class does not implement Serializable, while its nested MembercouponFoodScopesRecord and
 * MemberUsingTimeIntervalRecord types do. couponFoodScopes and couponFoodOffers share the same
 * element type.
 */
class MemberCashVoucherLstRecord(
    val voucherName: String? = null,
    val voucherValidDate: String? = null,
    val voucherUsingNotes: String? = null,
    val giftType: Int,
    val voucherValue: BigDecimal,
    val voucherID: String? = null,
    val couponItemIDs: String? = null,
    val foodNameList: String? = null,
    val foodScope: String? = null,
    val giftCount: Int = 0,
    val giftItemID: String? = null,
    val giftPWD: String? = null,
    val giftShareType: Int = 0,
    val isFoodCatNameList: String? = null,
    val isHolidaysUsing: String? = null,
    val isOfflineCanUsing: String? = null,
    val moneyLimitType: String? = null,
    val moneyLimitValue: String? = null,
    val shareType: String? = null,
    val supportOrderType: String? = null,
    val trdMemberCouponType: String? = null,
    val trdMinConsuAmount: String? = null,
    val trdOuterTypeId: String? = null,
    val trdVoucherCode: String? = null,
    val usingTimeType: String? = null,
    val discountRate: String? = null,
    val stageAmount: Int,
    val discountType: Int,
    val amountType: String? = null,
    val giveFoodCount: Int,
    val voucherPrice: String? = null,
    val discountOffMax: String? = null,
    val sharedGiftID: List<String>? = null,
    var couponFoodScopes: List<MembercouponFoodScopesRecord>? = null,
    var couponFoodOffers: List<MembercouponFoodScopesRecord>? = null,
    var reduceType: Int = 0,
    var reduceValue: BigDecimal? = null,
    var priceSortRule: Int,
    var supportOrderTypeLst: String,
    var customerUseCountLimit: String? = null,
    var useStatistic: String? = null,
    var usingTimeInterval: List<MemberUsingTimeIntervalRecord>? = null
)
