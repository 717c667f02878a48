/*
 * Serializable member deduction result: transaction and card ids, customer, post-transaction
 * balances, receipt texts and debit lines.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member

import java.io.Serializable
import java.math.BigDecimal

/**
 * Only transID, cardNO and records have defaults; every other field must be passed.
 */
data class MemberDeductMoneyModel(
    val transID: String = "",
    val cardNO: String = "",
    val customerMobile: String,
    val customerName: String,
    val transAfterGiveBalance: BigDecimal,
    val transAfterMoneyBalance: BigDecimal,
    val transAfterPointBalance: BigDecimal,
    val transReceiptsTxt: String,
    val transReceiptsTxt2: String,
    val records: List<MemberDeductMoneyDetailsModel> = listOf()
) : Serializable
