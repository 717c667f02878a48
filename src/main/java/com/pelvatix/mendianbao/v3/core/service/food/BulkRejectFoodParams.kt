/*
 * Builds the request parameters for rejecting several foods at once. The first food becomes the
 * primary food, so an empty list throws. buildFoodLst turns each set food into entries for its
 * related lines and each other food into one entry, always at the largest rejectable amount, with
 * quantities written as strings with trailing zeros removed.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import java.math.BigDecimal

class BulkRejectFoodParams(
    order: OrderModel,
    val foods: List<OrderFoodModel>,
    val remark: String,
    isFjz: Boolean = false
) : FoodOperationParams(
    FoodOperationParams.ActionType.REJECT,
    order,
    foods.first(),
    isFjz,
    foods
) {

    override fun buildFoodLst(): FoodLst {

        val foodItems = mutableListOf<Food>()

        foods.forEach {

            val childFoods: List<Food>

            if (it.isSetFood) {
                // A child line's quantity is the step from getFoodSetItemIncStep(pricingQuantity)
                // times its maxRejectQuantity, e.g. a step of 2 and a maximum of 3 give 6.
                val count = it.pricingQuantity

                childFoods = order.findRelatedFood(it, false)
                    .map { f ->
                        val incStep = f.getFoodSetItemIncStep(count)

                        val quantity = incStep.multiply(f.maxRejectQuantity)

                        f.toFoodParam(quantity, remark)
                    }

            } else {
                childFoods = listOf(it.toFoodParam(it.maxRejectQuantity, remark))
            }

            foodItems.addAll(childFoods)
        }

        return FoodLst(foodItems)
    }

    private fun OrderFoodModel.toFoodParam(quantity: BigDecimal, remark: String): Food {
        return Food(
            foodName,
            quantity.removeTrailingZeros(),
            itemKey,
            remark,
            unitAdjuvantNumber.removeTrailingZeros()
        )
    }

    /**
     * Every field is a string, so numbers arrive already formatted by removeTrailingZeros.
     */
    class Food(
        val foodName: String,
        val foodNumber: String,
        val itemKey: String,
        val remark: String,
        val unitAdjuvantNumber: String
    )
}
