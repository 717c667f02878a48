package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodMakeStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * One line of an order: a food, a set food's child, a batching food or a recipe (making method)
 * line. Quantities: foodNumber ordered, foodCancelNumber rejected, foodSendNumber given free.
 */
data class OrderFoodModel(
    var foodPayPriceReal: BigDecimal = BigDecimal.ZERO,
    var modifyReason2nd: String = "",
    var sendBy2nd: String = "",
    @get:JvmName("getIsSFDetail")
    var isSFDetail: Boolean = false,
    var isMakingMethod: Int = 0,
    var isBatching: Int = 0,
    var tableName: String = "",
    var allFoodRemark1st: String = "",
    var areaName1st: String = "",
    var clientType: Int = 0,
    var areaName: String = "",
    var setFoodRemark: String = "",
    var foodDiscountRate: BigDecimal = BigDecimal.ZERO,
    var checkOutTime: Date? = null,
    var makeEndfoodNumber: BigDecimal = BigDecimal.ZERO,
    var departmentName2nd: String = "",
    var salesCommission: String = "",
    var saasOrderKey: String = "",
    var foodSendNumber: BigDecimal = BigDecimal.ZERO,
    var foodSubType: String = "",
    var sendTime: Date? = null,
    var makeStartTime: Date? = null,
    var foodRealAmount: BigDecimal = BigDecimal.ZERO,
    var makeCallCount: String = "",
    var areaName2nd: String = "",
    var unitAdjuvantNumber: BigDecimal = BigDecimal.ZERO,
    var basketName: String = "",
    var makeEndNumber: BigDecimal = BigDecimal.ZERO,
    var unitAdjuvant: String = "",
    var unitAdjuvant2nd: String = "",
    var promotionLabelCodeList: String = "",
    var promotionLabelNameList: String = "",
    var promotionLabelKeyList: String = "",
    var orderBy: String = "",
    var channelOrderNo: String = "",
    var foodRemark: String = "",
    var isDiscountDefault: Int = 0,
    var foodKey: String = "",
    var setFoodName2nd: String = "",
    var cancelReason: String = "",
    var seatNo: String = "",
    var modifyReason: String = "",
    var departmentName1st: String = "",
    var modifyBy1st: String = "",
    var saasOrderNo: String = "",
    var makeEndTime: Date? = null,
    var makeBy: String = "",
    var itemKey: String = "",
    var createTime: Date? = null,
    var foodProPrice: BigDecimal = BigDecimal.ZERO,
    var foodRealPrice: BigDecimal = BigDecimal.ZERO,
    var isWaitConfirmNumber: Int = 0,
    var foodNumber: BigDecimal = BigDecimal.ZERO,
    var channelName: String = "",
    var actionBatchNo: String = "",
    var isTempFood: Boolean = false,
    var orderBy2nd: String = "",
    var makeBy2nd: String = "",
    var foodCategoryName1st: String = "",
    var readyNumber: BigDecimal = BigDecimal.ZERO,
    var categoryDiscountRate: String = "",
    var isDiscount: Boolean = false,
    var foodSortIndex: Int = 0,
    var sendReason2nd: String = "",
    var unit2nd: String = "",
    var cancelReason1st: String = "",
    var foodName: String = "",
    var modifyTime: Date? = null,
    var orderBy1st: String = "",
    var orderTime: Date? = null,
    var foodSubjectName1st: String = "",
    var sendReason1st: String = "",
    var foodCancelNumber: BigDecimal = BigDecimal.ZERO,
    var tableName2nd: String = "",
    var foodCategoryKey: String = "",
    @get:JvmName("getIsNeedConfirmFoodNumber")
    var isNeedConfirmFoodNumber: FoodNeedConfirmNumber = FoodNeedConfirmNumber.NOT_ALLOWED,
    var departmentName: String = "",
    var foodSubjectName2nd: String = "",
    var foodSubjectName: String = "",
    var setFoodName: String = "",
    var unit1st: String = "",
    var promotionCode: String = "",
    var foodCategoryName2nd: String = "",
    var makeBy1st: String = "",
    var tempFoodCategory2nd: String = "",
    var unit: String = "",
    var sendReason: String = "",
    var tempFoodCategory1st: String = "",
    var parentFoodFromItemKey: String = "",
    var foodSubjectKey: String = "",
    var setFoodRemark1st: String = "",
    var orderSubType: Int = 0,
    var foodSubjectCode: String = "",
    var foodCategorySortIndex: Int = 0,
    var foodRemark1st: String = "",
    var foodPayPrice: BigDecimal = BigDecimal.ZERO,
    var orderStatus: OrderStatus = OrderStatus.NONE,
    var foodName2nd: String = "",
    var unitKey: String = "",
    var itemID: String = "",
    var foodPriceAmount: BigDecimal = BigDecimal.ZERO,
    var unitAdjuvant1st: String = "",
    var cancelBy: String = "",
    var makeStatus: FoodMakeStatus = FoodMakeStatus.IMMEDIATE,
    var foodName1st: String = "",
    var foodEstimateCost: String = "",
    var foodLastCancelNumber: String = "",
    var foodSetDetailProPrice: String = "",
    var transmitNumber: BigDecimal = BigDecimal.ZERO,
    var modifyBy: String = "",
    var tableInfo: String = "",
    var tempFoodCategory: String = "",
    var allFoodRemark: String = "",
    var allFoodRemark2nd: String = "",
    var cancelBy2nd: String = "",
    var sfmUnitCode: String = "",
    var foodCategoryName: String = "",
    var isSetFood: Boolean = false,
    var tableName1st: String = "",
    var cancelReason2nd: String = "",
    var departmentKeyLst: String = "",
    var sendBy1st: String = "",
    var cancelTime: Date? = null,
    var foodRemark2nd: String = "",
    var modifyReason1st: String = "",
    var foodVipPrice: BigDecimal = BigDecimal.ZERO,
    var cancelBy1st: String = "",
    var setFoodRemark2nd: String = "",
    var foodCode: String = "",
    var sendBy: String = "",
    var batchingFoodTagId: String = "",
    var suitRangeCount: Int = 0,
    var originalPrice: BigDecimal = BigDecimal.ZERO,
    var isFixed: Boolean = false,
    var isModifiedPrice: Boolean = false,
    var batchingFoodTagName: String = ""
) : Serializable {

    /**
     * A new line for a food of the menu: price is the unit's sale price, pricingQuantity the
     * quantity ordered and total their amount.
     */
    constructor(
        foodKey: String = "",
        foodName: String = "",
        setFoodName: String = "",
        foodCategoryName: String = "",
        foodCategoryKey: String = "",
        foodSubjectName: String = "",
        departmentKeyLst: String = "",
        originalPrice: BigDecimal = BigDecimal.ZERO,
        price: BigDecimal = BigDecimal.ZERO,
        vipPrice: BigDecimal = BigDecimal.ZERO,
        total: BigDecimal = BigDecimal.ZERO,
        foodUnitPrice: BigDecimal = price,
        foodSubjectCode: String = "",
        foodSubjectKey: String = "",
        isFixed: Boolean = false,
        isBatching: Int = 0,
        pricingQuantity: BigDecimal = BigDecimal.ZERO,
        isModifiedPrice: Boolean = false,
        isNeedConfirmFoodNumber: FoodNeedConfirmNumber = FoodNeedConfirmNumber.NOT_ALLOWED,
        isSetFood: Boolean = false,
        isTempFood: Boolean = false,
        modifyReason: String = "",
        itemKey: String = generateItemKey(),
        makeStatus: FoodMakeStatus = FoodMakeStatus.IMMEDIATE,
        parentItemKey: String = "",
        status: OrderStatus = OrderStatus.NONE,
        unit: String = "",
        unitKey: String = "",
        foodCode: String = "",
        batchingFoodTagID: String = "",
        batchingFoodTagName: String = ""
    ) : this(
        foodKey = foodKey,
        foodName = foodName,
        setFoodName = setFoodName,
        foodCategoryName = foodCategoryName,
        foodCategoryKey = foodCategoryKey,
        foodSubjectName = foodSubjectName,
        departmentKeyLst = departmentKeyLst,
        originalPrice = originalPrice,
        foodProPrice = foodUnitPrice,
        foodPayPrice = price,
        foodRealPrice = price,
        foodPayPriceReal = total,
        foodVipPrice = vipPrice,
        foodPriceAmount = total,
        foodRealAmount = total,
        foodSubjectCode = foodSubjectCode,
        foodSubjectKey = foodSubjectKey,
        isFixed = isFixed,
        isBatching = isBatching,
        foodNumber = pricingQuantity,
        isModifiedPrice = isModifiedPrice,
        isDiscount = isModifiedPrice,
        isNeedConfirmFoodNumber = isNeedConfirmFoodNumber,
        isSetFood = isSetFood,
        isSFDetail = isSetFood && parentItemKey.isNotEmpty(),
        isTempFood = isTempFood,
        modifyReason = modifyReason,
        itemKey = itemKey,
        makeStatus = makeStatus,
        parentFoodFromItemKey = parentItemKey,
        orderStatus = status,
        unit = unit,
        unitKey = unitKey,
        foodCode = foodCode,
        batchingFoodTagId = batchingFoodTagID,
        batchingFoodTagName = batchingFoodTagName,
        foodDiscountRate = BigDecimal.ONE,
        orderTime = Date()
    )

    /**
     * A recipe (making method) line of the food whose itemKey is itemKitchen, charged itemPrice
     * each. tasteLst, the note's code starting with "20-", is its foodKey.
     */
    constructor(
        itemName: String,
        itemPrice: BigDecimal,
        tasteLst: String,
        itemKey: String,
        itemQuantity: BigDecimal,
        itemTotalPrice: BigDecimal,
        itemType: String,
        itemKitchen: String,
        finalPrice: BigDecimal,
        discountPrice: BigDecimal,
        departmentKeyLst: String
    ) : this(
        foodName = itemName,
        foodKey = tasteLst,
        foodProPrice = itemPrice,
        foodPayPrice = finalPrice,
        foodRealPrice = discountPrice,
        foodPayPriceReal = itemTotalPrice,
        foodVipPrice = itemPrice,
        itemKey = itemKey,
        foodNumber = itemQuantity,
        foodPriceAmount = itemTotalPrice,
        foodRealAmount = itemTotalPrice,
        foodSubType = itemType,
        isMakingMethod = 1,
        parentFoodFromItemKey = itemKitchen,
        departmentKeyLst = departmentKeyLst,
        foodDiscountRate = BigDecimal.ONE,
        orderTime = Date()
    )

    /** The promotions on the line (the record's promotionIDLst, kept as its promotion label keys). */
    var promotionIDLst: String
        get() = promotionLabelKeyList
        set(value) {
            promotionLabelKeyList = value
        }

    /** Set when the line was edited on this device after it was last saved. */
    @get:JvmName("getIsChanged")
    var isChanged: Boolean = false

    fun isChanged(): Boolean = isChanged

    /** Selection marks of the food lists (single and bulk operations). */
    var isChoose: Boolean = false
    var bulkChoose: Boolean = false
    var bulkCanEdit: Boolean = false

    /** Position shown beside the line. */
    var foodPosition: Int = 0

    /** Batching foods and their notes printed under this line on label printers. */
    var sideDishs: List<OrderFoodModel>? = null

    var batchingFoodTagID: String
        get() = batchingFoodTagId
        set(value) {
            batchingFoodTagId = value
        }

    /**
     * A recipe (making method) line belongs to the food whose itemKey is parentFoodFromItemKey;
     * its foodKey is the note's code ("20-...").
     */
    @get:JvmName("getIsRecipe")
    val isRecipe: Boolean
        get() = foodKey.startsWith(RECIPE_KEY_PREFIX) || isMakingMethod == 1

    /** The quantity still ordered: ordered minus rejected. */
    val orderQuantity: BigDecimal
        get() = foodNumber - foodCancelNumber

    /** The quantity charged: ordered minus rejected minus given free. */
    val pricingQuantity: BigDecimal
        get() = foodNumber - foodCancelNumber - foodSendNumber

    /** Only the charged quantity can be rejected; a free part has to be un-freed first. */
    val maxRejectQuantity: BigDecimal
        get() = pricingQuantity

    /** New on this device, not yet saved or submitted. */
    @get:JvmName("getIsPending")
    val isPending: Boolean
        get() = orderStatus == OrderStatus.NONE

    fun isPending(): Boolean = isPending

    /** Saved (held) but not yet submitted to the kitchen. */
    val isSaved: Boolean
        get() = orderStatus == OrderStatus.SAVED

    @get:JvmName("getIsPendingOrSavedFood")
    val isPendingOrSavedFood: Boolean
        get() = isPending || isSaved

    fun isPendingOrSavedFood(): Boolean = isPendingOrSavedFood

    fun isSFDetail(): Boolean = isSFDetail

    fun isNeedConfirmFoodNumber(): FoodNeedConfirmNumber = isNeedConfirmFoodNumber

    fun isRecipe(): Boolean = isRecipe

    val isSubmitted: Boolean
        get() = orderStatus == OrderStatus.SUBMITTED

    val isCompleted: Boolean
        get() = orderStatus == OrderStatus.COMPLETED

    /** A batching food (side dish) of another line. */
    val isBatchingFood: Boolean
        get() = isBatching == 1

    /** The parent line of a set food; its children are isSFDetail. */
    val isSFParent: Boolean
        get() = isSetFood && !isSFDetail

    /** Neither part of a set food, nor a batching food, nor a recipe line. */
    val isNormalFood: Boolean
        get() = !isSetFood && !isSFDetail && !isBatchingFood && !isRecipe

    /** Part of the line was rejected. */
    val hasCancelNumber: Boolean
        get() = foodCancelNumber > BigDecimal.ZERO

    /** The price was changed by hand (a reason is kept for it). */
    val hasModifiedPrice: Boolean
        get() = modifyReason.isNotEmpty()

    /** The quantity has to be confirmed before checkout. */
    val mustConfirmFoodNumber: Boolean
        get() = isNeedConfirmFoodNumber == FoodNeedConfirmNumber.NEED_CONFIRM

    /** A promotion applies and can be taken off this line. */
    val canCancelPromotion: Boolean
        get() = hasAnyPromotion

    fun getFoodUnitKey(): String = foodUnitKey

    /** Part of the line was given free. */
    val hasFreeNumber: Boolean
        get() = foodSendNumber > BigDecimal.ZERO

    /** A promotion applies to the line. */
    val hasAnyPromotion: Boolean
        get() = promotionCode.isNotEmpty()

    /** A food discount rate other than 1 applies to the line. */
    val hasFoodDiscount: Boolean
        get() = foodDiscountRate.signum() != 0 && foodDiscountRate.compareTo(BigDecimal.ONE) != 0

    /** The quantity may be confirmed (weighed or counted) after the line was submitted. */
    val canConfirmFoodNumber: Boolean
        get() = isNeedConfirmFoodNumber != FoodNeedConfirmNumber.NOT_ALLOWED

    /** The key of the food with its unit, as FoodModel.getFoodUnitKey builds it. */
    @get:JvmName("foodUnitKeyOf")
    val foodUnitKey: String
        get() = foodKey + unitKey

    companion object {
        /** The foodKey of recipe lines starts with the note code prefix (OrderNoteModel). */
        const val RECIPE_KEY_PREFIX = "20-"

        @JvmStatic
        fun generateItemKey(): String = UUID.randomUUID().toString()
    }
}
