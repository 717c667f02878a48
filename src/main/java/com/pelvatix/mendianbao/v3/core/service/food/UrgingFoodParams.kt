/*
 * An urge request sends only the chosen line, built by toBaseFoodParam, without expanding set
 * items or recipes.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class UrgingFoodParams(
    order: OrderModel,
    food: OrderFoodModel,
    isFjz: Boolean = false
) : FoodOperationParams(FoodOperationParams.ActionType.URGING, order, food, isFjz) {
    override fun buildFoodLst(): FoodOperationParams.FoodLst {
        return FoodOperationParams.FoodLst(listOf(food.toBaseFoodParam()))
    }
}
