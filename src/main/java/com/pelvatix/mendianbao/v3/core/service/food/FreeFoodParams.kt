/*
 * Builds the request for marking one order item as free. buildFoodLst turns the item, the chosen
 * quantity and the remark into one Food and wraps it in a FoodLst. The base class gets
 * ActionType.FREE together with the order, the item and the isFjz flag.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import java.math.BigDecimal

class FreeFoodParams(
        order: OrderModel,
        food: OrderFoodModel,
        val quantity: BigDecimal,
        val remark: String,
        isFjz: Boolean = false
) : FoodOperationParams(ActionType.FREE, order, food, isFjz) {

    /**
     * The result always holds exactly one entry, built from the item held by the base class.
     */
    override fun buildFoodLst(): FoodLst {
        return FoodLst(listOf(food.toFoodParam(quantity, remark)))
    }

    /**
     * 普通菜品免单
     */
    private fun OrderFoodModel.toFoodParam(
            quantity: BigDecimal,
            remark: String
    ): Food = Food(foodName,
            quantity.removeTrailingZeros(),
            itemKey,
            remark,
            unitAdjuvantNumber.removeTrailingZeros(),
            batchingFoodTagName.toNonNullString(),
            batchingFoodTagID.toNonNullString())

    /**
     * Flat payload for one item in which every value is a String. Numbers pass through
     * removeTrailingZeros, and the batching tag name and ID pass through toNonNullString.
     */
    class Food(
            val foodName: String,
            val foodNumber: String,
            val itemKey: String,
            val remark: String,
            val unitAdjuvantNumber: String,
            val batchingFoodTagName: String,
            val batchingFoodTagID: String
    )
}
