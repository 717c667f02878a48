/*
 * Holds card discount settings: rates and point values are kept as strings, while the range, VIP
 * price and share options are Ints. Every field is required, since none is nullable or has a
 * default.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member

data class CardDiscountParam(
    val cardPointAsMoney: String,
    val discountRange: Int,
    val discountRate: String,
    val interestDiscountRate: String,
    val interestVipPrice: Int,
    val isViPPrice: Int,
    val notEnoughLevel: String,
    val pointRate: String,
    val pointRulesRemark: String,
    val shopDiscountRate: String,
    val shopPointRate: String,
    val specialPriceShare: Int
)
