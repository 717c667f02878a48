/*
 * Builds urging parameters for several foods. The first one is the primary food, so an empty list
 * throws. Each food becomes one BaseFood in input order, and set foods are not expanded.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class BulkUrgingFoodParams(
    order: OrderModel,
    val foods: List<OrderFoodModel>,
    isFjz: Boolean = false
) : FoodOperationParams(
    FoodOperationParams.ActionType.URGING,
    order,
    foods.first(),
    isFjz, foods
) {

    override fun buildFoodLst(): FoodLst {

        val foodItems = mutableListOf<BaseFood>()

        foods.forEach {

            foodItems.add(it.toBaseFoodParam())

        }

        return FoodLst(foodItems)
    }
}
