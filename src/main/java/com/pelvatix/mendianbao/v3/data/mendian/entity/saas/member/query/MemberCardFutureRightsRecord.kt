/*
 * Serializable holder for one optional lock proportion, kept as a string.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import java.io.Serializable

class MemberCardFutureRightsRecord(
        val lockProportion: String? = null
) : Serializable
