package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodAlert
import com.pelvatix.mendianbao.v3.base.consts.enums.order.DiscountRange
import com.pelvatix.mendianbao.v3.base.consts.enums.order.Gender
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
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

    val chargeBackFlag: Int
        get() = isChargeBackFlag
}
