/*
 * Holds one usable time period as start and end strings, both empty when not given, in a
 * serializable value.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable

data class MemberUsingTimeIntervalModel(
  val periodStart: String = "",    //日期段 - 开始时间（HH:ss）
  val periodEnd: String = ""       //日期段 - 结束时间（HH:ss）
) : Serializable
