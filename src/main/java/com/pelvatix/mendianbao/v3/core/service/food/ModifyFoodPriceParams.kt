/*
 * Builds the request that changes the price of one order item. buildFoodLst wraps a single Food
 * holding the new price and the remark in a FoodLst, tagged ActionType.MODIFY_PRICE.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import java.math.BigDecimal

class ModifyFoodPriceParams(
        order: OrderModel,
        food: OrderFoodModel,
        val price: BigDecimal,
        val remark: String,
        isFjz: Boolean = false
) : FoodOperationParams(ActionType.MODIFY_PRICE, order, food, isFjz) {

    override fun buildFoodLst(): FoodLst {
        return FoodLst(listOf(food.toFoodParam(price, remark)))
    }

    /**
     * The payload carries no quantity. The new price and the item's unitAdjuvantNumber pass
     * through removeTrailingZeros, and the name and itemKey are copied from the item.
     */
    private fun OrderFoodModel.toFoodParam(
            price: BigDecimal,
            remark: String
    ): Food = Food(foodName,
            itemKey,
            modifyFoodPrice = price.removeTrailingZeros(),
            remark = remark,
            unitAdjuvantNumber = unitAdjuvantNumber.removeTrailingZeros())

    /**
     * Flat string payload for one price change, identified by itemKey.
     */
    class Food(
            val foodName: String,
            val itemKey: String,
            val modifyFoodPrice: String,
            val remark: String,
            val unitAdjuvantNumber: String
    )
}
