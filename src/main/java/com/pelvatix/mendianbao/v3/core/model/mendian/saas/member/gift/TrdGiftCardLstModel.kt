/*
 * Holds one gift card row, with its identifiers and names as text and its three balances as
 * BigDecimal.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.gift

import java.math.BigDecimal

/**
 * giftItemID and the three balances have no default, so every construction must pass them.
 */
data class TrdGiftCardLstModel(
    val canTansferTimes: String = "",
    val giftCardID: String = "",
    val giftItemID: String,
    val moneyBalance: BigDecimal,
    val groupID: String = "",
    val customerID: String = "",
    val giftCardNo: String = "",
    val giftCardBalance: BigDecimal,
    val giveBalance: BigDecimal,
    val giftName: String = ""
)
