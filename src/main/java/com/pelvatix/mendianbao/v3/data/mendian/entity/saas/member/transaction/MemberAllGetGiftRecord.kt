/*
 * Holds one gift line as strings: its name, item ID, count and value, plus its available, used,
 * expired and nullified fields.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction

class MemberAllGetGiftRecord constructor(
    val nullified: String? = null,
    val giftItemID: String? = null,
    val expired: String? = null,
    val giftName: String? = null,
    val giftNum: String? = null,
    val available: String? = null,
    val giftValue: String? = null,
    val used: String? = null
)
