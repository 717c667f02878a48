/*
 * Builds the line list for a reject request. A set food expands to itself and its non-recipe
 * direct items, each scaled by the rejected quantity, while any other food gives one line. Numbers
 * are sent as strings with trailing zeros removed.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import java.math.BigDecimal
import java.util.LinkedList

class RejectFoodParams(
    order: OrderModel,
    food: OrderFoodModel,
    val quantity: BigDecimal,
    val remark: String,
    isFjz: Boolean = false
) : FoodOperationParams(FoodOperationParams.ActionType.REJECT, order, food, isFjz) {

    override fun buildFoodLst(): FoodOperationParams.FoodLst {
        val lst = LinkedList<Food>()
        if (food.isSetFood) {
            val orderingQuantity = food.pricingQuantity
            val relatedFoodLst = order.findRelatedFood(food, false)
            for (relatedFood in relatedFoodLst) {
                // Each line's quantity per set is scaled by the reject quantity; for example, a
                // set priced at 2 whose item has foodNumber 4 gives a step of 2, so rejecting 1
                // set rejects 2 of that item.
                val multiple = relatedFood.getFoodSetItemIncStep(orderingQuantity)
                val relatedQuantity = multiple.multiply(quantity)
                lst.add(toFoodParam(relatedFood, relatedQuantity, remark))
            }
        } else {
            lst.add(toFoodParam(food, quantity, remark))
        }
        return FoodOperationParams.FoodLst(lst)
    }

    private fun toFoodParam(food: OrderFoodModel, quantity: BigDecimal, remark: String): Food {
        return Food(
            foodName = food.foodName,
            foodNumber = quantity.removeTrailingZeros(),
            itemKey = food.itemKey,
            remark = remark,
            unitAdjuvantNumber = food.unitAdjuvantNumber.removeTrailingZeros()
        )
    }

    class Food(
        val foodName: String,
        val foodNumber: String,
        val itemKey: String,
        val remark: String,
        val unitAdjuvantNumber: String
    )
}
