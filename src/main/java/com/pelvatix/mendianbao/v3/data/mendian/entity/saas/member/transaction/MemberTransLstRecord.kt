/*
 * One row of a member's transaction list, with shop, formatted time, type, balance changes, linked
 * order, receipt text and stored-money plan details.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction

/**
 * Only transType and cancelStatus lack defaults, so both must be passed to the constructor; any
 * other field may be omitted.
 */
class MemberTransLstRecord constructor(
    val transShopName: String? = null,
    val transTimeFormat: String? = null,
    val transTypeName: String? = null,
    val transType: Int,
    val cashMoneyChange: String? = null,
    val giveMoneyChange: String? = null,
    val pointChange: String? = null,
    val moneyChange: String? = null,
    val linkOrderNo: String? = null,
    val transReceiptsTxt: String? = null,
    val cardID: String? = null,
    val saveMoneySetName: String? = null,
    val cancelStatus: Int,
    val operator: String? = null,
    val saveMoneyAmount: String? = null,
    val saveReturnMoneyAmount: String? = null
)
