/*
 * Converts an order's stored payment rows into UploadOrderPay records for the upload JSON. Each
 * field is copied as is, except reportDate, which is rewritten as a string by a formatter that is
 * built once per list and reused for every row.
 */
package com.pelvatix.mendianbao.v3.core.service.upload

import com.pelvatix.mendianbao.v3.core.util.buildOrderDateFormatter
import com.pelvatix.mendianbao.v3.core.util.formatOrderDate
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderPayEntity

fun List<OrderPayEntity>.toUploadOrderPay(): List<UploadOrderPay> {
  // Built once here and shared by every row of this call; formatOrderDate decides how reportDate
  // is written and what a null date gives.
  val dateFormatter = buildOrderDateFormatter()
  // The positional arguments must follow the constructor's order exactly. Many neighbouring
  // parameters are String?, so a swap would still compile but send wrong values. The last three
  // arguments are passed by name.
  return map { entity ->
    UploadOrderPay(
        entity.checkoutBy,
        entity.createBy,
        entity.creditAmount,
        entity.crmChannelID,
        entity.debitAmount,
        entity.debitAmountGiftTotal,
        entity.deviceName,
        entity.giftItemCount,
        entity.giftItemNoLst,
        entity.groupID,
        entity.isFeeJoinReceived,
        entity.isIncludeScore,
        entity.isJoinReceived,
        entity.isPhysicalEvidence,
        entity.itemID,
        entity.memberCardID,
        entity.memberCardNO,
        entity.orderKey,
        entity.orderStatus,
        entity.payRemark,
        entity.paySubjectAllDiscountAmount,
        entity.paySubjectCode,
        entity.paySubjectDiscountAmount,
        entity.paySubjectFeeAmount,
        entity.paySubjectGroupName,
        entity.paySubjectKey,
        entity.paySubjectName,
        entity.paySubjectRate,
        entity.paySubjectRealAmount,
        entity.paySubjectReceivedAmount,
        entity.payTransNo,
        entity.programType,
        entity.promotionID,
        reportDate = formatOrderDate(entity.reportDate, dateFormatter),
        shopID = entity.shopID,
        shopName = entity.shopName
    )
  }
}

/**
 * Flat payment record sent inside each UploadRecord. Amounts, rates and counts stay as nullable
 * strings, while the flags, order status, CRM channel and program type are Int.
 */
data class UploadOrderPay(
    val checkoutBy: String?,
    val createBy: String?,
    val creditAmount: String?,
    val crmChannelID: Int,
    val debitAmount: String?,
    val debitAmountGiftTotal: String?,
    val deviceName: String?,
    val giftItemCount: String?,
    val giftItemNoLst: String?,
    val groupID: String?,
    val isFeeJoinReceived: Int,
    val isIncludeScore: Int,
    val isJoinReceived: Int,
    val isPhysicalEvidence: Int,
    val itemID: String?,
    val memberCardID: String?,
    val memberCardNO: String?,
    val orderKey: String?,
    val orderStatus: Int,
    val payRemark: String?,
    val paySubjectAllDiscountAmount: String?,
    val paySubjectCode: String?,
    val paySubjectDiscountAmount: String?,
    val paySubjectFeeAmount: String?,
    val paySubjectGroupName: String?,
    val paySubjectKey: String?,
    val paySubjectName: String?,
    val paySubjectRate: String?,
    val paySubjectRealAmount: String?,
    val paySubjectReceivedAmount: String?,
    val payTransNo: String?,
    val programType: Int,
    val promotionID: String?,
    val reportDate: String?,
    val shopID: String?,
    val shopName: String?
)
