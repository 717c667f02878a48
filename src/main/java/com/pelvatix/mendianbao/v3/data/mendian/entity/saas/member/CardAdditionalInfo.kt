/*
 * Holds card statistics, all as non-null strings, so callers must parse the counts, totals and
 * last transaction time themselves.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member

data class CardAdditionalInfo(
    val consumptionCount: String,
    val consumptionTotal: String,
    val lastTransTime: String,
    val pointGetTotal: String,
    val saveMoneyTotal: String
)
