/*
 * Holds one sold-out (沽清) entry for a food unit, with decimal quantities, and derives two values
 * when it is constructed: whether the entry counts as sold out, and a combined food-and-unit key.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood

import java.math.BigDecimal

/**
 * 沽清模型
 *
 * @param qtyAutoDownPlatformFood 自动售罄数量
 */
data class SoldOutFoodModel(
    val unitKey: String = "",
    val actionType: String = "",
    val foodKey: String = "",
    val foodName: String = "",
    val unit: String = "",
    val defaultQty: BigDecimal = BigDecimal.ZERO,
    val qty: BigDecimal = BigDecimal.ZERO,
    val unitAdjuvantQty: BigDecimal = BigDecimal.ZERO,
    val soldoutNegative: String,
    val unitAdjuvant: String = "",
    val synchronizeDownPlatformFood: Boolean = false,//同步至三方
    val qtyAutoDownPlatformFood: BigDecimal = BigDecimal.ZERO//自动售罄数量
) {
    /**
     * True when qty is zero or negative: qty 0 gives true, qty 0.5 gives false.
     */
    val isSoldOut: Boolean = qty <= BigDecimal.ZERO
    /**
     * foodKey followed directly by unitKey with no separator, so "F1" and "U2" give "F1U2".
     */
    val foodUnitKey:String = foodKey+unitKey
}
