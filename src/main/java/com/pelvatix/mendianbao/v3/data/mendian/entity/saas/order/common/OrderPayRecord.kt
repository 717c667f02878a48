/*
 * Payment line for an order, holding the pay subject, checkout and refund staff, member card,
 * promotion and gift details. Money values such as debitAmount, creditAmount and the paySubject
 * amounts are kept as nullable strings, so any arithmetic must parse them first.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common

/**
 * Declared open so other types can extend it. Most Int flags start at 0, but isJoinReceived starts
 * at 1. paymentID is the only val, fixed once the object is built. refundBy is nullable but starts
 * as an empty string rather than null.
 */
open class OrderPayRecord(
    var checkoutBy: String? = null,
    var paySubjectKey: String? = null,
    var isPromotion: Int = 0,
    var orderStatus: Int = 0,
    var paySubjectGroupName: String? = null,
    var checkoutBy1st: String? = null,
    var payRemark: String? = null,
    var itemID: String? = null,
    var paySubjectDiscountAmount: String? = null,
    var payType: String? = null,
    var paySubjectAllDiscountAmount: String? = null,
    var payRemark1st: String? = null,
    var memberCardNO: String? = null,
    var paySubjectGroupName2nd: String? = null,
    var paySubjectName: String? = null,
    var paySubjectRealAmount: String? = null,
    var paySubjectFeeAmount: String? = null,
    var payTransNo: String? = null,
    var programType: Int = 0,
    var paySubjectCode: String? = null,
    var paySubjectName2nd: String? = null,
    var debitAmountGiftTotal: String? = null,
    var debitAmount: String? = null,
    var paySubjectReceivedAmount: String? = null,
    var promotionID: String? = null,
    var isJoinReceived: Int = 1,
    var checkoutBy2nd: String? = null,
    var giftItemNoLst: String? = null,
    var memberCardID: String? = null,
    var paySubjectGroupName1st: String? = null,
    var creditAmount: String? = null,
    var payRemark2nd: String? = null,
    var paySubjectName1st: String? = null,
    var giftItemCount: Int = 0,
    val paymentID: String = "",
    var refundBy: String? = ""
)
