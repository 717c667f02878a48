/*
 * Holds one row of a member's transaction detail list as an immutable value with structural
 * equality and copy, covering shop, time, type, money and point changes, card and operator.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction

import java.math.BigDecimal

/**
 * Only transType and cancelStatus have no default, so every construction must pass them, while the
 * text fields fall back to empty strings and the three balance changes to BigDecimal.ZERO.
 */
data class MemberTransDetailLstModel(
        val transShopName: String = "",
        val transTimeFormat: String = "",
        val transTypeName: String = "",
        val transType: Int,
        val cashMoneyChange: BigDecimal = BigDecimal.ZERO,
        val giveMoneyChange: BigDecimal = BigDecimal.ZERO,
        val pointChange: BigDecimal = BigDecimal.ZERO,
        val moneyChange: String = "",
        val linkOrderNo: String = "",
        val transReceiptsTxt: String = "",
        val cardID: String = "",
        val saveMoneySetName: String = "",
        val cancelStatus: Int,
        val operator: String = "",
        val saveMoneyAmount: String = "",
        val saveReturnMoneyAmount: String = ""
)
