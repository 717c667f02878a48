/*
 * Builds the request that sets or confirms the quantity of one order item, tagged
 * ActionType.CONFIRM_QUANTITY. buildFoodLst wraps one Food with the new quantity and the remark in
 * a FoodLst.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import java.math.BigDecimal

/**
 * The remark is optional. The confirm flag lives on this params object and is not copied into the
 * Food payload.
 */
class ModifyFoodQuantityParams(
        order: OrderModel,
        food: OrderFoodModel,
        val quantity: BigDecimal,
        val remark: String = "",
        isFjz: Boolean = false,
        val confirm: Boolean = true // 数量已确认
) : FoodOperationParams(ActionType.CONFIRM_QUANTITY, order, food, isFjz) {

    override fun buildFoodLst(): FoodLst {
        return FoodLst(listOf(food.toFoodParam(quantity, remark)))
    }

    /**
     * Only the name, the formatted quantity, itemKey and the remark are sent. The quantity passes
     * through removeTrailingZeros and becomes foodNumber.
     */
    private fun OrderFoodModel.toFoodParam(
            quantity: BigDecimal,
            remark: String
    ): Food = Food(foodName,
            foodNumber = quantity.removeTrailingZeros(),
            itemKey = itemKey,
            remark = remark)

    /**
     * Unlike the free-item payload, this one has no unitAdjuvantNumber and no batching tag fields.
     */
    class Food(
            val foodName: String,
            val foodNumber: String,
            val itemKey: String,
            val remark: String
    )
}
