/*
 * Describes one food scope of a member coupon as a serializable value whose fields default to
 * empty text or zero.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable

data class MemberCouponFoodScopesModel(
  val targetName: String = "",     //描述
  val scopeType: Int = 0,          //范围类型
  val targetUnitName: String = ""  //单品范围 - 单位名
) : Serializable
