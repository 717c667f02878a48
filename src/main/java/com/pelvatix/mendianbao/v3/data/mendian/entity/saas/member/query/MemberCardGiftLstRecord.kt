/*
 * Holds one combo gift entry; every field, counts and dates included, is a nullable string, so
 * callers must parse them.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

class MemberCardGiftLstRecord(val giftName: String? = null,
                              val giftCount: String? = null,
                              val giftValidUntilDayCount: String? = null,
                              val validUntilDate: String? = null,
                              val effectTime: String? = null,
                              val effectType: String? = null)
