/*
 * Immutable holder for card balances, frozen amounts, transaction amounts and received gifts,
 * where every amount is a String defaulting to empty.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction

/**
 * Every field has a default, so any can be omitted, and the gift list starts empty for each
 * instance.
 */
data class MemberQueryTransDetailByTransIdModel(
    /**
     * 消费赠送
     */
    val transGiveBalance: String = "",
    /**
     * 消费积分
     */
    val transPointBalance: String = "",
    val transMoneyBalance: String = "",
    val orderRefundAmount: String = "",

    val frozedMoneyBalance: String = "",
    val frozedGiveBalance: String = "",
    val cardNO: String = "",
    val giveBalance: String = "",
    val creditAmount: String = "",
    val moneyBalance: String = "",
    val pointBalance: String = "",
    val cardID: String = "",

    /**
     * 获得赠品集合
     */
    val allGetGift: List<MemberAllGiftModel> = arrayListOf()
)
