/*
 * Wraps a list of card type records together with an order count and a version string.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams

data class CardTypeParamsModel(
    val orderCount: Int,
    val records: List<CardTypeParams>,
    val version: String
)
