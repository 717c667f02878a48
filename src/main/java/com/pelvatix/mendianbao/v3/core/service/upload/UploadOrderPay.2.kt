package com.pelvatix.mendianbao.v3.core.service.upload

/**
 * Amounts, rates and counts are nullable strings, so this class never parses or validates them.
 * Only the Int fields must always be set. Equality and copy() compare and copy every field, order
 * included.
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
