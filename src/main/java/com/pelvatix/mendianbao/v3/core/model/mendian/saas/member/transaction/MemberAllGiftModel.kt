/*
 * Holds eight read-only string fields, each defaulting to empty, with counts and values kept
 * unparsed.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction

/**
 * As a data class, it compares all eight fields for equality.
 */
data class MemberAllGiftModel(
        val nullified: String = "",
        val giftItemID: String = "",
        val expired: String = "",
        val giftName: String = "",
        val giftNum: String = "",
        val available: String = "",
        val giftValue: String = "",
        val used: String = ""
)
