/*
 * Holds an order's key, amounts and food list as an immutable value, and can total the quantity of
 * the foods that count.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.model

import java.math.BigDecimal

/**
 * getTotalRealFoodCount skips foods flagged recipe, batching, set parent or hasCancelNumber, then
 * sums the remaining foodNumber values from zero, e.g. 2 + 1.5 = 3.5; an empty or fully skipped
 * list gives zero.
 */
data class SecScreenOrder(
    val saasOrderKey: String,
    val foodAmount: BigDecimal,
    val unpaidAmount: BigDecimal,
    val totalFoodPayPriceReal: BigDecimal,
    val foodList: List<SecScreenFood>,
    /** 是否是茶位费二屏 */
    val isTeaSec: Boolean,
    /** 是否展示货币单位 */
    val isShowAmountUnit: Boolean
) {

    /**
     * 计算出所有实际菜品的总份数
     */
    fun getTotalRealFoodCount(): BigDecimal =
        foodList
            .filter { food -> !food.isRecipe && !food.isBatching && !food.isSetParent && !food.hasCancelNumber }
            .map { food -> food.foodNumber }
            .fold(BigDecimal.ZERO) { amount, foodNumber ->
                amount.add(foodNumber)
            }

}
