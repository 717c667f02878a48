/*
 * Holds one gift entry: its name, a count that defaults to one, and its value as text.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

data class CouponRecordLstModel(
    val giftName: String = "",
    val giftNum: Int = 1,
    val giftValue: String = "",

    )
