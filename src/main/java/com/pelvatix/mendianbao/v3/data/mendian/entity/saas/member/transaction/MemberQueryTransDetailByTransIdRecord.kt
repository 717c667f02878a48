/*
 * Describes a card's state for one transaction: money, give and point balances with their
 * per-transaction values, frozen amounts, refund and credit figures, and the gifts received.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction

/**
 * Built without it, allGetGift is an empty list rather than null.
 */
class MemberQueryTransDetailByTransIdRecord constructor(
    val transGiveBalance: String? = null,
    val transPointBalance: String? = null,
    val transMoneyBalance: String? = null,
    val orderRefundAmount: String? = null,
    val frozedMoneyBalance: String? = null,
    val frozedGiveBalance: String? = null,
    val cardNO: String? = null,
    val giveBalance: String? = null,
    val creditAmount: String? = null,
    val moneyBalance: String? = null,
    val pointBalance: String? = null,
    val cardID: String? = null,
    val allGetGift: List<MemberAllGetGiftRecord> = emptyList()
)
