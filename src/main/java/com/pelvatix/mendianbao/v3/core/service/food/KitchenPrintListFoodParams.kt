/*
 * Builds one kitchen-print request for several order items. It uses the same per-item rule as the
 * single-item version and merges the results in input order.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class KitchenPrintListFoodParams(
        order: OrderModel,
        isFjz: Boolean = false,
        foodLst: List<OrderFoodModel>
) : FoodOperationParams(ActionType.KITCHEN_PRINT, order, foodLst.first(), isFjz, foodLst) {

    override fun buildFoodLst(): FoodLst {
        // The element type is Any because related-food entries and base params end up in one list.
        val list = mutableListOf<Any>()
        foodLst.forEach {
            if (it.isSetFood) {
                list.addAll(order.findRelatedFood(it, false))
            } else {
                list += it.toBaseFoodParam()
            }
        }
        return FoodLst(list)
    }
}
