/*
 * Holds the detail of one order as plain fields: its amounts, times, customer, shop, channel and
 * statuses, plus payment lines in payLst and item lines in foodLst. Every parameter has a default,
 * so a record can be built from any subset of fields, and the rest stay null or 0. Amounts, prices
 * and times are all carried as strings, so any arithmetic or date handling must parse them first.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorderdetail

/**
 * This is not a data class, so two records with the same field values are not equal and there is
 * no copy(). Only the last four delivery fields are var and can be filled in after construction;
 * every other field is fixed once the record is built. Int fields such as orderStatus, payStatus
 * and userSex fall back to 0, so a 0 cannot be told apart from a value that was never supplied.
 */
class CloudOrderDetailRecord(
    val discountRate: String? = null,
    val prepaymentAmount: String? = null,
    val discountAmount: String? = null,
    val shopOrderFlowNo: String? = null,
    val netOrderTypeCode: String? = null,
    val userID: String? = null,
    val tableName: String? = null,
    val userCardNo: String? = null,
    val orderTime: String? = null,
    val userMobile: String? = null,
    val takeoutAddress: String? = null,
    val invoiceTitle: String? = null,
    val orderKey: String? = null,
    val userSex: Int = 0,
    val shopRefundAmount: String? = null,
    val groupID: String? = null,
    val acceptTime: String? = null,
    val discountRange: String? = null,
    val payLst: List<PaymentRecord>? = null,
    val receivableAmount: String? = null,
    val shopOrderKey: String? = null,
    val userKey: String? = null,
    val groupName: String? = null,
    val channelKey: String? = null,
    val checkEndTime: String? = null,
    val isAutoRefundAmount: Int = 0,
    val person: Int = 0,
    val orderTransformStatus: Int = 0,
    val takeoutConfirmTime: String? = null,
    val shopID: String? = null,
    val platformOrderID: String? = null,
    val paidAmount: String? = null,
    val cancelOrderCause: String? = null,
    val isVIPPrice: Int = 0,
    val takeoutDeliveryTime: String? = null,
    val orderRemark: String? = null,
    val orderStatus: Int = 0,
    val shopName: String? = null,
    val promotionDesc: String? = null,
    val takeoutConfirmType: String? = null,
    val serviceAmount: String? = null,
    val merchantDeliveryFee: String? = null,
    val cancelOrderTime: String? = null,
    val orderTotalAmount: String? = null,
    val userInvoiceAmount: String? = null,
    val transShopID: String? = null,
    val transShopName: String? = null,
    val giftAmount: String? = null,
    val takeoutPackagingAmount: String? = null,
    val userCardKey: String? = null,
    val freeAmount: String? = null,
    val orderID: String? = null,
    val checkStartTime: String? = null,
    val payEndTime: String? = null,
    val takeoutConfirmRemark: String? = null,
    val userName: String? = null,
    val orderSubtype: Int = 0,
    val createTime: String? = null,
    val foodAmount: String? = null,
    val inviteCode: String? = null,
    val transporter: String? = null,
    val orderSubmitTime: String? = null,
    val channelName: String? = null,
    val checkPWDTime: String? = null,
    val orderRefundAmount: String? = null,
    val takeoutDeliveryRemark: String? = null,
    val payStatus: Int = 0,
    val foodLst: List<FoodRecord>? = null,
    var deliverName: String? = null, // 配送员
    var distributor: String? = null, // 配送商
    var deliverSourceOrderKey: String? = null, // 信息来源单据key
    var deliverSource: Int = 0 // 信息来源
) {
    // This class is nested but not inner, so a payment line holds no reference to its order.
    // Because payAmount is text, summing payLst means parsing each string first, and a null
    // payAmount carries no number to add.
    class PaymentRecord(
        val payDetailName: String? = null,
        val payAmount: String? = null,
        val payRemark: String? = null,
        val payName: String? = null
    )

    // Holds one item line of foodLst. number, price, payPrice and vipPrice are all strings, so a
    // line of number "2" at price "15.5" gives 31.0 only after both are parsed. setFoodDetailList
    // is a single string, not a list.
    class FoodRecord(
        val originalPrice: String? = null,
        val discount: String? = null,
        val setFood: String? = null,
        val setFoodDetailList: String? = null,
        val foodRemark: String? = null,
        val itemKey: String? = null,
        val sFDetail: String? = null,
        val unitKey: String? = null,
        val number: String? = null,
        val foodName: String? = null,
        val unit: String? = null, // 单位名称
        val payPrice: String? = null,
        val price: String? = null,
        val unitCode: String? = null, // 基本计量单位编码
        val vipPrice: String? = null, // 会员价
        val sFMUnitCode: String? = null,
        val takeoutPackagingFee: String? = null
    )
}
