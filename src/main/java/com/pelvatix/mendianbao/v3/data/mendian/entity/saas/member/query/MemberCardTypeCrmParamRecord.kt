/*
 * Serializable data class of card-type settings: instances compare by value, absent strings
 * default to null, and integer fields default to 0.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import java.io.Serializable

data class MemberCardTypeCrmParamRecord(
    val vipServiceTel: String? = null,
    val cardBackgroundColor: String? = null,
    val isPointCanPay: Int = 0,
    val cardUseShopRemark: String? = null,
    val crmChannelID: Int = 0,
    val isActiveOnlineSaveMoney: Int = 0,
    val pointExchangeRate: String? = null,
    val transSafeLevel: String? = null
):Serializable
