/*
 * Holds thirteen read-only values, twelve strings and one Int, each defaulting to empty or zero,
 * so callers can name only the arguments they have.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store

/**
 * Being a plain class, not a data class, it compares by reference and gets no generated copy or
 * field-listing toString.
 */
class PostStoreMoneyModel(
        val transReceiptsTxt2: String = "",
        val transReceiptsTxt: String = "",
        val save_pay_thirdPartyName: String = "",
        val transID: String = "",
        val cardID: String = "",
        val transShopName: String = "",
        val cardNO: String = "",
        val customerMobile: String = "",
        val payStatus: Int = 0,
        val customerName: String = "",
        val operator: String = "",
        val linkOrderNo: String = "",
        val payFlag: String = ""
)
