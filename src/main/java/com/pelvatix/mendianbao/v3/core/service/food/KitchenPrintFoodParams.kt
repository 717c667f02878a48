/*
 * Builds the kitchen-print request for a single order item. A set food expands into its related
 * entries, and any other item sends just its own base fields.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class KitchenPrintFoodParams(
        order: OrderModel,
        food: OrderFoodModel,
        isFjz: Boolean = false
) : FoodOperationParams(ActionType.KITCHEN_PRINT, order, food, isFjz) {

    override fun buildFoodLst(): FoodLst {
        // For a set food the whole list comes from order.findRelatedFood, called with false. Any
        // other item gives a one-element list.
        val list = if (food.isSetFood) order.findRelatedFood(food, false)
        else {
            listOf(food.toBaseFoodParam())
        }
        return FoodLst(list)
    }
}
