/*
 * Builds CANCEL_FREE parameters for one food. The food list holds a single entry that carries only
 * that food's itemKey.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class CancelFreeParams(
    order: OrderModel,
    food: OrderFoodModel,
    isFjz: Boolean
) : FoodOperationParams(
    FoodOperationParams.ActionType.CANCEL_FREE,
    order,
    food,
    isFjz
) {

    class Food(
        val itemKey: String
    )

    override fun buildFoodLst(): FoodLst {
        return FoodLst(listOf(food.toFoodParam()))
    }

    private fun OrderFoodModel.toFoodParam()
            = Food(itemKey)
}
