/*
 * Serializable card totals and last transaction time, all kept as nullable strings that default to
 * null.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import java.io.Serializable

data class MemberCardAdditionalInfoRecord(
    val consumptionCount: String? = null,
    val consumptionTotal: String? = null,
    val pointGetTotal: String? = null,
    val saveMoneyTotal: String? = null,
    val lastTransTime: String? = null,
) : Serializable
