/*
 * Serializable data class with a member card's discount and point settings; rates arrive as
 * nullable strings, flags as Int, and discountRange as a non-null BigDecimal.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import java.io.Serializable
import java.math.BigDecimal

/**
 * Being a data class, equality and copy cover every constructor field; notEnoughLevelBalanceLimit
 * has no default, so each caller must pass it, even as null.
 */
data class MemberCardDiscountParamRecord(val shopPointRate: String? = null,
                                         val cardPointAsMoney: String? = null,
                                         val discountRate: String? = null,
                                         val interestDiscountRate: String? = null,
                                         val shopDiscountRate: String? = null,
                                         val specialPriceShare: Int,
                                         val interestVipPrice: Int,
                                         val isViPPrice: Int,
                                         val discountRange: BigDecimal,
                                         val pointRulesRemark: String = "",
                                         val notEnoughLevel: String? = null,
                                         val notEnoughLevelBalanceLimit: String?,
                                         val pointRate: String? = null) : Serializable
