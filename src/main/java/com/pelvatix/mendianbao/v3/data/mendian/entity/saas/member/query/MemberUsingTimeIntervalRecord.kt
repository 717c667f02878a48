/*
 * Serializable pair of nullable period bounds, both kept as strings.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import java.io.Serializable

class MemberUsingTimeIntervalRecord(
    val periodStart: String? = null,
    val periodEnd: String? = null
) : Serializable
