/*
 * Holds the result of executing one promotion against an order, along with the gift-food choices,
 * member discount, promotion and voucher details that go with it. Three derived properties on the
 * outer class read the three optional SelectFoodList fields in a fixed priority order and fall
 * back to the plain gift lists. Every type is Serializable, but the fields marked @Transient are
 * skipped by Java serialization, so they hold only in-memory UI or raw-JSON state.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute

import com.pelvatix.mendianbao.v3.base.consts.enums.promotion.ProgramType
import com.pelvatix.mendianbao.v3.base.consts.enums.promotion.PromotionType
import com.pelvatix.mendianbao.v3.base.consts.enums.promotion.VipType
import java.io.Serializable
import java.math.BigDecimal

/**
 * Every derived property checks selectPresentFoodList, then selectReduceFoodList, then
 * foodDiscountInfo, and the first non-null one wins, so any later list is ignored. For example, if
 * only selectReduceFoodList is set, with maxCount 3, both max-count properties return 3. If all
 * three are null, foodDiscountList is empty and presentAllFoodList has 4 items,
 * optionalMaxCountPerPromotion returns 4 and optionalMaxCountPerFood returns 1. The var fields
 * (promotionAmount, the gift lists, usedCount) can be changed after construction.
 */
data class ExcuteV2Model(
    val programType: ProgramType,  //活动类型
    val printCode: Int,  //该活动打印类型 0：普通打印 2：长打
    val cardIDList: List<String>,  //cardIDList 该方案符合条件的会员卡 ID 当前会员没有卡ID 传空
    val receivableAmount: BigDecimal,  //优惠前优惠累计金额
    var promotionAmount: BigDecimal,  //优惠累计金额
    val promotionPoint: String,  //积分
    var foodDiscountList: List<OptionalFood>,  //折扣活动赠菜（没选菜时）
    var presentAllFoodList: List<OptionalFood>,  //赠菜全集（没选菜时）
    val selectPresentFoodList: SelectFoodList? = null,  //赠菜活动有效，其他为空
    val selectReduceFoodList: SelectFoodList? = null,  //满减送活动有效，其他为空
    val foodDiscountInfo: SelectFoodList? = null, // 折扣赠菜有效，其他为空
    val foodLst: List<Food>,  //指定的赠菜赠送后的结果 列表
    val foodOrderKeys: List<String>,
    val promotion: Promotion? = null,
    val vipInfo: VipInfo? = null,  //电子会员折扣优惠 出现此参数时，promotionID 字段没有 key
    val voucher: Voucher? = null,
    var usedCount: BigDecimal = BigDecimal.ZERO,
    @Transient val rawPromotionJson: String,
    @Transient var isCouponSelected: Boolean = false,
    @Transient var expanded: Boolean = false
) : Serializable {
    // region 自定义方法
    val needSelect: Boolean get() =
        selectPresentFoodList?.needSelect == true ||
                selectReduceFoodList?.needSelect == true ||
                foodDiscountInfo?.needSelect == true

    // 自选值列表
    val optionalFoods: List<OptionalFood> get() =
        selectPresentFoodList?.optionalFood ?:
        selectReduceFoodList?.optionalFood ?:
        foodDiscountInfo?.optionalFood ?:
        (if (foodDiscountList.isEmpty()) presentAllFoodList else foodDiscountList)

    // 每份优惠促销价所能选择的最大自选菜品数
    val optionalMaxCountPerPromotion: Int get() =
        selectPresentFoodList?.maxCount ?:
        selectReduceFoodList?.maxCount ?:
        foodDiscountInfo?.maxCount ?:
        (if (foodDiscountList.isEmpty()) presentAllFoodList else foodDiscountList).size

    // 每份自选择的单价所能选择的最大自选菜品数
    val optionalMaxCountPerFood: Int get() =
        selectPresentFoodList?.maxCount ?:
        selectReduceFoodList?.maxCount ?:
        foodDiscountInfo?.maxCount ?:
        1

    /**
     * Compares the promotion's raw type string with the enum's value string. When promotion is
     * null, the left side is null.
     */
    fun isVoucher() = promotion?.promotionType == PromotionType.VOUCHER_GROUP.value

    // endregion

    /**
     * 当优惠促销为自选赠送时，需返回可选择的菜品和份数；
     * OptionalFood.presentCount 每种菜品的份数（待用户选择）
     * maxCount 自选价为多少元的赠送菜品 最多可以挑选多少份
     */
    data class SelectFoodList(
        val maxCount: Int, //每份自选择的单价所能选择的最大自选菜品数 最多可选多少份
        var optionalFood: List<OptionalFood>
    ) : Serializable {
        /**
         * True unless there is exactly one allowed portion, one option and a presentCount of 1,
         * which is the only case with nothing for the user to choose. Short-circuiting means
         * optionalFood[0] is read only when the list size is 1, so an empty list returns true
         * without throwing. For example, maxCount 1 with a single food whose presentCount is 2
         * gives true.
         */
        val needSelect: Boolean
            get() = maxCount != 1 || optionalFood.size != 1 || optionalFood[0].presentCount != 1
    }

    /**
     * Unlike SelectFoodList, this type stores the rate and maxCount as strings. No field of
     * ExcuteV2Model holds this type.
     */
    data class SelectReduceFoodListByStageNum(
        val discountRate: String,  // 折扣赠品优惠百分比
        val optionalFood: List<OptionalFoods>,
        val maxCount: String
    ) : Serializable {
        /**
         * Prices here are strings, unlike the BigDecimal prices in OptionalFood, so callers must
         * parse them before doing any arithmetic.
         */
        class OptionalFoods(
            val foodName: String,  //商品名称
            val sendFood: Int,  // 1 按次赠品 2 优惠赠品
            val payPrice: String,
            val presentCount: Int,
            val price: String,
            val foodUnit: String,  //商品单位名称
            val foodCategoryName: String  //商品所属分类
        ) : Serializable
    }

    /**
     * 单个赠菜数据
     * presentCount：消费完后获得赠品份数 每份赠品的数量
     */
    class OptionalFood(
        val foodName: String,  //商品名称
        val foodUnit: String,  //商品单位名称
        val payPrice: BigDecimal,
        var presentCount: Int,
        val price: BigDecimal,
        var selectedCount: Int = 0  //当前选中商品的份数
    ) : Serializable

    /**
    executeType：执行类型 0：一份 1：多份 2：N种之一 3：按次赠品(表示消费折扣中指定的买1赠1，属于手动赠菜)
    reduceCount：优惠数量 (或消费每满xx获得赠品的几份)
    reduceAmount：优惠金额
    exeActiveType：执行活动类型
    exeActiveID：执行活动ID，单品折，全单折时为0
     */
    data class Food(
        val count: BigDecimal,  //执行的份数（实际的份数，要减去已提前使用的份数）
        val foodCategoryName: String,  //商品所属分类
        val foodName: String,  //商品名称
        val foodUnit: String,  //商品单位名称
        val fromSequenceID: String,  //关联商品流水号 赠品ID，当赠品优惠执行时，此字段是参与赠品促销活动的商品ID
        val isDiscount: Boolean,  //当前商品是否折扣
        val isGift: Boolean,  //当前商品是否为赠菜
        val isSetFood: String,  //是否为套餐搭配商品 0 否 1 是
        val mark: String,  //备注名称
        val payPrice: BigDecimal,  //商品价格=》商品总价（每份价格*份数）单品优惠后商品金额
        val payTotal: BigDecimal, // 商品实收金额=》商品优惠价格*商品份数
        val price: BigDecimal,  //商品价格=》商品标准价格（每份价格）
        val reducePrice: BigDecimal,  //优惠金额=》满减优惠使用金额
        val sequenceID: String,  //流水号
        val vipPrice: BigDecimal,  //会员折扣单品优惠后商品金额
        val parentSequenceID: String,  //父级流水号
        var executeHistories: List<ExcuteHistory>
    ) : Serializable {

        /**
         * Each entry records one activity execution applied to the owning Food, so a Food can
         * carry several. All fields are var, so entries can be rewritten in place.
         */
        class ExcuteHistory(
            var exeActiveID: String,
            var exeActiveType: String,
            var executeType: String,
            var reduceAmount: BigDecimal,
            var reduceCount: BigDecimal
        ) : Serializable
    }

    /**
     * Here promotionAmount is a string, while the outer class keeps its amounts as BigDecimal.
     */
    data class VipInfo(
        val discountRange: String,  //PS:当前使用的是单品还是总价，单品无数据 STORE ：单品 ORDER：总价
        val vipType: VipType,  //卡类型
        val pID: String,  //优惠方案id
        val promotionAmount: String,  //优惠金额
        val promotionName: String,  //优惠方案名称
        val cardNO: String
    ) : Serializable

    /**
     * promotionType is the string that isVoucher checks. vouchGroup may be null even when the type
     * marks a voucher group.
     */
    data class Promotion(
        val categoryName: String,  //活动分类名称,展示赠送提醒的名称 废弃 仅客显使用
        val promotionCode: String,  //促销活动编号
        val promotionID: String,  //促销活动编码
        val promotionName: String,  //活动名称
        val promotionType: String,  //活动类型 VOUCHER_GROUP ：餐券套餐
        val vouchGroup: VouchGroup?
    ) : Serializable {
        /**
         * The monetary fields mix types: voucherPrice, transFee, voucherValue and deductibleAmount
         * are strings, while costIncome and groupIncome are integer cents.
         */
        class VouchGroup(
            val voucherVerify: Int,  //核销方式 0：二码合一 1：单码隔离
            val voucherPrice: String,  //餐券套餐金额
            val evidence: Int,  //是否需要验证码 1：验证码验证，0：无需验证码(或无需验证)
            val transFee: String,  //手续费
            val voucherValue: String,  //餐券套餐面额
            val voucherVerifyChannel: Int,  //核销通道(本地核销、七折通等)
            val maxUseCount: Int,  //关联餐券可使用次数 1：单品或整单优惠（不计数）; >1：计数
            val costIncome: Int,  //成本收益(分账方式折扣内分账 参与成本核算 针对组内券，每份值) 单位分、隔离码方式有的
            val groupIncome: Int,  //组内分账收益(所占比例)  单位分 隔离码方式有的
            val points: Int,  //送积分数量
            val deductibleAmount: String,  //可抵扣金额
        ) : Serializable
    }

    /**
     * useNumber is transient, so it is kept only in memory and is not written by Java
     * serialization. It is separate from the outer usedCount. itemID and giftCount are var and can
     * be replaced after construction.
     */
    class Voucher(
        val giftID: String,  //赠品ID

        var itemID: List<String>,  //商品ID /礼品券输出商品ID
        val voucherPrice: String,  //核销价格/礼品券选择商品的核销价
        val giftName: String,  //赠品名称/礼品券名称
        val transFee: String,  //手续费
        var giftCount: String,  //赠品份数/礼品券面额
        val giftType: String,  //赠品类型/令牌类型 0:同价换购，1:加价换购

        val giftValue: String,  //礼品券面额/总金额
        val voucherValidDate: String,
        val foodOrderKeys: List<String>,

        val giftShareType: Int,  //是否共享餐券
        val pwds: List<String>,
        // 标记该餐券用的次数，一种餐券可能会用多次
        @Transient var useNumber: BigDecimal = BigDecimal.ZERO
    ) : Serializable
}
