/*
 * Holds one member-card combo as nullable strings plus a required groupID, with an optional gift
 * list and future-rights record.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import io.realm.RealmList

/**
 * giftList alone is var, so it can be swapped after construction.
 */
class MemberCardCombosLstRecord(val setName: String? = null,
                                val saveMoneySetID: String? = null,
                                val setSaveMoney: String? = null,
                                val returnPoint: String? = null,
                                val groupID: Int,
                                val returnMoney: String? = null,
                                var giftList: RealmList<MemberCardGiftLstRecord>? = null,
                                val futureRights: MemberCardFutureRightsRecord? = null
)
