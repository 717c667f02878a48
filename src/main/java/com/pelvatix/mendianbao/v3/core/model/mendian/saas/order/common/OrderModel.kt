package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodAlert
import com.pelvatix.mendianbao.v3.base.consts.enums.order.ChannelKey
import com.pelvatix.mendianbao.v3.base.consts.enums.order.DiscountRange
import com.pelvatix.mendianbao.v3.base.consts.enums.order.Gender
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.FastPayCardDataRecord
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderUploadStatus
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * An order as the app works on it: the server record (OrderRecord.transform) or the local row
 * (OrderEntity.transform), with its foods and payments.
 */
data class OrderModel(
    var saasDeviceOrderNo: String = "",
    var discountRate: BigDecimal = BigDecimal.ZERO,
    var payQRCodeTxt: String = "",
    var printContent: PrintContentModel? = null,
    var invoiceTaxAmount: BigDecimal = BigDecimal.ZERO,
    var fJZCount: Int = 0,
    var tips: String = "",
    var billType2nd: String = "",
    var tableName: String = "",
    var allFoodRemark1st: String = "",
    var areaName1st: String = "",
    var foodCount: Int = 0,
    var reportDate: Date? = null,
    var areaName: String = "",
    var sendCouponRemark: String = "",
    var userMobile: String = "",
    var qrPayOrderKey: String = "",
    var checkoutTime: Date? = null,
    var invoiceTitle: String = "",
    var channelOrderKey: String = "",
    var saasOrderKey: String = "",
    var discountRange: DiscountRange = DiscountRange.PARTIAL,
    var cardKey: String = "",
    var moneyWipeZeroType: Int = 0,
    var customerName: String = "",
    var userAddress: String = "",
    var areaName2nd: String = "",
    var billType1st: String = "",
    var printDCContent: String = "",
    var paidAmount: BigDecimal = BigDecimal.ZERO,
    var actionTime: Date? = null,
    var crmChannelID: Int = 0,
    var timeNameStart2nd: String = "",
    var discountWayKey: String = "",
    var channelOrderNo: String = "",
    var promotionDesc: String = "",
    var billStatus1st: String = "",
    var saasOrderRemark: String = "",
    var timeNameStart1st: String = "",
    var invoiceTaxpayerIdentCode: String = "",
    var startTime: Date? = null,
    var taxFee: String = "",
    var discountWayName: String = "",
    var saasOrderNo: String = "",
    var billStatus2nd: String = "",
    var yJZCount: Int = 0,
    var cardTransAfterRemark: String = "",
    var businessType1st: String = "",
    var channelUserImage: String = "",
    var createTime: Date? = null,
    var foodAmountWithoutTaxAndSvc: String = "",
    var channelName: String = "",
    var orderOtherRemark2nd: String = "",
    var channelUserKey: String = "",
    var channelName2nd: String = "",
    var modifyOrderLog: String = "",
    var timeNameCheckout1st: String = "",
    var invoiceAmount: BigDecimal = BigDecimal.ZERO,
    var netOrderTypeCode: String = "",
    var cardNo: String = "",
    var deviceName: String = "",
    var shopName1st: String = "",
    var sendFoodAmount: BigDecimal = BigDecimal.ZERO,
    var his: String = "",
    var payAlert: String = "",
    var businessType2nd: String = "",
    var channelName1st: String = "",
    var orderOtherRemark: String = "",
    var printLst: List<PrintContentModel> = listOf(),
    var tableName2nd: String = "",
    var serviceFee: String = "",
    var reviewBy: String = "",
    var userSex: Gender = Gender.MALE,
    var timeNameStart: String = "",
    var payLst: MutableList<OrderPayModel> = mutableListOf(),
    var deviceKey: String = "",
    var sendCouponAmount: BigDecimal = BigDecimal.ZERO,
    var invoiceTaxRate: BigDecimal = BigDecimal.ZERO,
    var channelKey: String = "",
    var orderOtherRemark1st: String = "",
    var printQCContent: String = "",
    var person: Int = 0,
    var fjzFlag: String = "",
    var foodAlert: MutableSet<FoodAlert> = mutableSetOf(),
    var shopName2nd: String = "",
    var promotionAmount: BigDecimal = BigDecimal.ZERO,
    var reviewTime: Date? = null,
    var checkoutBy: String = "",
    var cardTransID: String = "",
    var orderSubType: OrderSubType = OrderSubType.HALL,
    var invoicedAmount: BigDecimal = BigDecimal.ZERO,
    var alertFlagLst: String = "",
    var orderStatus: OrderStatus = OrderStatus.NONE,
    var shopName: String = "",
    var orderAbandonReason: String = "",
    var isTestOrder: Int = 0,
    var isVipPrice: Boolean = false,
    var saasOrderRemark1st: String = "",
    var selfWay: String = "",
    var timeNameCheckout: String = "",
    var allFoodRemark: String = "",
    var allFoodRemark2nd: String = "",
    var deviceCode: String = "",
    var userName: String = "",
    var tableName1st: String = "",
    var bOpenCashBox: String = "",
    var channelOrderTime: Date? = null,
    var specialStatAmount: String = "",
    var createBy: String = "",
    var channelUserID: String = "",
    var foodAmount: BigDecimal = BigDecimal.ZERO,
    var timeNameCheckout2nd: String = "",
    var saasOrderRemark2nd: String = "",
    var foodLst: MutableList<OrderFoodModel> = mutableListOf(),
    var tableID: Long = 0L,
    var hasTakeFood: Boolean = false,
    var isChargeBackFlag: Int = 0,
    var lastPaymentID: String = "",
    var fastPayCardData: FastPayCardDataRecord? = null,
    var uploadStatus: OrderUploadStatus = OrderUploadStatus.NOT_UPLOAD,
    var uploadFailedReason: String = ""
) : Serializable {

    /** Totals of the page this order came in (see BaseRecordsData.transform). */
    var recordCount: Int = 0
    var orderCount: Int = 0

    /** Set when the order head was edited on this device after it was last saved. */
    @get:JvmName("getIsChanged")
    var isChanged: Boolean = false

    fun isChanged(): Boolean = isChanged

    /** Marks of the bill list's batch operation. */
    var batchOperationIsShow: Boolean = false
    var batchOperationChoose: Boolean = false

    val chargeBackFlag: Int
        get() = isChargeBackFlag

    val takeFood: Boolean
        get() = hasTakeFood

    @get:JvmName("getFJZCountUpper")
    val FJZCount: Int
        get() = fJZCount

    val fjzCount: Int
        get() = fJZCount

    val yjzCount: Int
        get() = yJZCount

    /** Not yet saved or submitted. */
    @get:JvmName("getIsPending")
    val isPending: Boolean
        get() = orderStatus == OrderStatus.NONE

    fun isPending(): Boolean = isPending

    @get:JvmName("getIsCheckouted")
    val isCheckouted: Boolean
        get() = orderStatus == OrderStatus.COMPLETED

    fun isCheckouted(): Boolean = isCheckouted

    val isDisposed: Boolean
        get() = orderStatus == OrderStatus.DISPOSED

    /** The order or one of its lines was edited on this device after the last save. */
    val hasChanged: Boolean
        get() = isChanged || foodLst.any { it.isChanged }

    val hasPendingFood: Boolean
        get() = foodLst.any { it.isPending }

    val hasPendingOrSavedFood: Boolean
        get() = foodLst.any { it.isPendingOrSavedFood }

    /** What the lines come to: the sum of their foodPayPriceReal. */
    val totalFoodPayPriceReal: BigDecimal
        get() = foodLst.fold(BigDecimal.ZERO) { sum, food -> sum + food.foodPayPriceReal }

    /** The amount to pay. */
    val totalAmount: BigDecimal
        get() = totalFoodPayPriceReal

    /** What the payments (promotion items included) cover. */
    val totalPaidAmount: BigDecimal
        get() = payLst.fold(BigDecimal.ZERO) { sum, pay -> sum + pay.debitAmount }

    /** Still to pay; negative when more was paid than due. */
    val totalUnpaidAmount: BigDecimal
        get() = totalAmount - totalPaidAmount

    /** Quantity of the lines not yet submitted, counted as foods (no recipes, set food children). */
    val totalNeedSubmittedFoodCount: BigDecimal
        get() = foodLst.filter { it.isPendingOrSavedFood && it.isCountedFood() }
            .fold(BigDecimal.ZERO) { sum, food -> sum + food.orderQuantity }

    /** Quantity of all foods still ordered (no recipes, set food children). */
    val totalRealFoodCount: BigDecimal
        get() = foodLst.filter { it.isCountedFood() }
            .fold(BigDecimal.ZERO) { sum, food -> sum + food.orderQuantity }

    fun calFoodCountByCategory(categoryName: String): BigDecimal =
        foodLst.filter { it.isCountedFood() && it.foodCategoryName == categoryName }
            .fold(BigDecimal.ZERO) { sum, food -> sum + food.orderQuantity }

    fun findFoodByItemKey(itemKey: String): OrderFoodModel? = foodLst.firstOrNull { it.itemKey == itemKey }

    /** The promotion payments with one of the ids. */
    fun findPromotionFoodOrderPays(promotionIds: List<String>): List<OrderPayModel> =
        payLst.filter { it.promotionID in promotionIds }

    private fun OrderFoodModel.isCountedFood() = !isRecipe && !isSFDetail

    /**
     * A copy that can be changed without touching this order: its own food and payment lists,
     * and with copyLines also its own copies of every line.
     */
    fun deepCopy(copyLines: Boolean = false): OrderModel = copy(
        foodLst = foodLst.map { if (copyLines) it.copy().also { c -> c.isChanged = it.isChanged } else it }.toMutableList(),
        payLst = payLst.map { if (copyLines) it.copy() else it }.toMutableList(),
        foodAlert = foodAlert.toMutableSet(),
        printLst = printLst.toList()
    ).also {
        it.recordCount = recordCount
        it.orderCount = orderCount
        it.isChanged = isChanged
        it.batchOperationIsShow = batchOperationIsShow
        it.batchOperationChoose = batchOperationChoose
    }

    companion object {
        /**
         * A new, empty order of this device for the channel; key and number are given when it is
         * first saved.
         */
        @JvmStatic
        fun create(context: CoreContext, channelKey: ChannelKey): OrderModel = OrderModel(
            channelKey = channelKey.value,
            channelName = channelKey.getChannelName(context.appContext),
            deviceKey = context.config.deviceId,
            deviceName = context.config.deviceName,
            person = 1,
            orderStatus = OrderStatus.NONE,
            orderSubType = OrderSubType.HALL
        )
    }
}
