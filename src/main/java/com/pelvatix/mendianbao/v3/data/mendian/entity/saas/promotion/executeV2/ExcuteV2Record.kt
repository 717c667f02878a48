/*
 * Holds the parameters for executing a promotion as plain mutable fields, mostly nullable strings,
 * with nested classes for foods, the chosen promotion, member info and vouchers. Every constructor
 * parameter has a default and the class is open, so an instance can be created empty and filled
 * field by field. The only behaviour is setOptionalFoods, which writes one food list into a single
 * target field, chosen by which fields are already set. Amounts and counts are mostly strings,
 * while usedCount and Voucher.useNumber are BigDecimal values starting at zero.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeV2

import java.math.BigDecimal

/**
 * 营销执行参数
 */
open class ExcuteV2Record constructor(
    /**
     *  营销类型
     */
    var programType: Int = 0,
    var printCode: Int = -1,
    /**
     * 已选卡号
     */
    var cardIDList: List<String>? = null,
    /**
     * 应收金额
     */
    var receivableAmount: String? = null,
    /**
     * 已选营销金额
     */
    var promotionAmount: String? = null,
    /**
     * 营销会员积分
     */
    var promotionPoint: String? = null,
    /**
     * 会员折扣可选菜品
     */
    var foodDiscountList: List<OptionalFood>? = null,
    /**
     * 可赠送菜品
     */
    var presentAllFoodList: List<OptionalFood>? = null,
    /**
     * 满赠已选赠菜
     */
    var selectPresentFoodList: SelectFoodList? = null,
    /**
     * 满减已选赠菜
     */
    var selectReduceFoodList: SelectFoodList? = null,
    /**
     * 阶梯折扣已选赠菜
     */
    var foodDiscountInfo: SelectFoodList? = null,
    /**
     * 营销菜品
     */
    var foodLst: List<Food>? = null,
    var foodOrderKeys: List<String>? = null,
    /**
     * 营销方案
     */
    var promotion: Promotion? = null,
    var vipInfo: VipInfo? = null,
    var voucher: Voucher? = null,
    var usedCount: BigDecimal = BigDecimal.ZERO
) {

    /**
     * Prices and counts are strings and are never parsed here; isGift is an Int defaulting to 0,
     * while isDiscount and isSetFood are strings.
     */
    class Food constructor(
        var count: String? = null,
        var foodCategoryName: String? = null,
        var foodName: String? = null,
        var foodUnit: String? = null,
        var fromSequenceID: String? = null,
        /**
         * 菜品是否可打折
         */
        var isDiscount: String? = null,
        /**
         * 赠送菜品
         */
        var isGift: Int = 0,
        var isSetFood: String? = null,
        var mark: String? = null,
        var payPrice: String? = null,
        var payTotal: String? = null,
        var price: String? = null,
        var reducePrice: String? = null,
        var sequenceID: String? = null,
        var vipPrice: String? = null,
        var parentSequenceID: String? = null,
        var executeHistories: List<ExcuteHistory>? = null
    ) {
        class ExcuteHistory constructor(
            var exeActiveID: String? = null,
            var exeActiveType: String? = null,
            var executeType: String? = null,
            var reduceAmount: String? = null,
            var reduceCount: String? = null
        ) {
        }

    }

    /**
     * This is the element type shared by foodDiscountList, presentAllFoodList and
     * SelectFoodList.optionalFood, which lets setOptionalFoods place the same list in any of them.
     */
    class OptionalFood constructor(
        var foodName: String? = null,
        var foodUnit: String? = null,
        var payPrice: String? = null,
        var presentCount: String? = null,
        var price: String? = null
    )

    class Promotion constructor(
        var categoryName: String? = null,
        var promotionCode: String? = null,
        var promotionID: String? = null,
        var promotionName: String? = null,
        var promotionType: String? = null,
        var vouchGroup: VouchGroup? = null
    ) {
        /**
         * Flag and count fields are Ints defaulting to 0, while price, fee, value and amount
         * fields are nullable strings.
         */
        class VouchGroup constructor(
            var voucherVerify: Int = 0,
            var voucherPrice: String? = null,
            var evidence: Int = 0,
            var transFee: String? = null,
            var voucherValue: String? = null,
            var voucherVerifyChannel: Int = 0,
            var maxUseCount: Int = 0,
            var costIncome: Int = 0,
            var groupIncome: Int = 0,
            var points: Int = 0,
            var deductibleAmount: String? = null
        ) {
        }
    }

    /**
     * This class backs selectPresentFoodList, selectReduceFoodList and foodDiscountInfo;
     * setOptionalFoods replaces only optionalFood, so maxCount is kept.
     */
    class SelectFoodList constructor(
        var maxCount: String? = null,
        var optionalFood: List<OptionalFood>? = null
    ) {
    }

    class VipInfo constructor(
        var discountRange: String? = null,
        var vipType: Int = 0,
        var pID: String? = null,
        var promotionAmount: String? = null,
        var promotionName: String? = null,
        var cardNO: String? = null
    ) {
    }

    class Voucher constructor(
        var giftID: String? = null,
        var itemID: List<String>? = null,
        var voucherPrice: String? = null,
        var giftName: String? = null,
        var transFee: String? = null,
        var giftCount: String? = null,
        var giftType: String? = null,
        var giftValue: String? = null,
        var voucherValidDate: String? = null,
        var pwds: List<String>? = null,
        var giftShareType: Int = 0,
        @Transient
        var useNumber: BigDecimal = BigDecimal.ZERO,
        var foodOrderKeys: List<String>? = null
    ) {
    }

    /**
     * Unlike the other nested classes, these fields are non-null and have no defaults, so each
     * must be supplied at construction.
     */
    class SelectReduceFoodListByStageNum(
        val discountRate: String,
        var optionalFood: List<OptionalFoods>,
        val maxCount: String
    ) {
        /**
         * Here presentCount and sendFood are Ints, whereas OptionalFood keeps presentCount as a
         * string.
         */
        class OptionalFoods(
            val foodName: String,
            val sendFood: Int,
            val payPrice: String,
            val presentCount: Int,
            val price: String,
            val foodUnit: String,
            val foodCategoryName: String
        )
    }

    /**
     * The branches are tried in order and only the first match receives foods. For example, if
     * both selectPresentFoodList and foodDiscountInfo are set, only selectPresentFoodList changes.
     * The list is assigned as given, not copied here.
     */
    fun setOptionalFoods(foods: List<OptionalFood>) {
        if (this.selectPresentFoodList != null) {
            this.selectPresentFoodList?.optionalFood = foods
        } else if (this.selectReduceFoodList != null) {
            this.selectReduceFoodList?.optionalFood = foods
        } else if (this.foodDiscountInfo != null) {
            this.foodDiscountInfo?.optionalFood = foods
        } else if (this.foodDiscountList != null && this.foodDiscountList?.isNotEmpty() == true) {
            this.foodDiscountList = foods
        } else {
            this.presentAllFoodList = foods
        }
    }
}
