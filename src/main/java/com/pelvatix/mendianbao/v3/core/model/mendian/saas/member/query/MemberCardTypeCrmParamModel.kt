/*
 * Holds a member card type's CRM settings as an immutable, serializable value; any field left out
 * defaults to empty text, zero or BigDecimal.ZERO.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable
import java.math.BigDecimal

/**
 * Flag meaning differs per field: isPointCanPay treats 0 as allowed, while isActiveOnlineSaveMoney
 * treats 1 as allowed.
 */
data class MemberCardTypeCrmParamModel(
  val vipServiceTel: String = "",
  val cardBackgroundColor: String = "",
  val isPointCanPay: Int = 0,//允许积分支付 0是，1否
  val cardUseShopRemark: String = "",
  val crmChannelID: Int = 0, //CRM渠道 1 智柜
  val isActiveOnlineSaveMoney: Int = 0,//允许线上充值 0否 1是
  val pointExchangeRate: BigDecimal = BigDecimal.ZERO,//积分支付比例 1积分抵用1X元
  val transSafeLevel: String = ""
) : Serializable
