/*
 * Removes the free-of-charge marking from an order line and the lines tied to it. The public entry
 * first rejects a line whose free quantity is zero or less. It then clears the free fields on
 * every line returned by findRelatedFood, and calls onFoodLstChanged once at the end.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.exception.FoodOperationFailedException
import com.pelvatix.mendianbao.v3.core.service.order.submit.onFoodLstChanged
import com.pelvatix.mendianbao.v3.core.service.util.buildException

import java.math.BigDecimal

fun OrderModel.cancelFreeFood(context: CoreContext, position: Int) {
    val food = foodLst[position]
    checkFoodIsFreed(context, food)

    // Set-meal lines use findRelatedFood with its default flag; all other lines pass false. Either
    // way, each returned line is reset the same way.
    if (food.isSetFood) {
        findRelatedFood(food).forEach {
            cancelFree(it)
        }
    } else {
        findRelatedFood(food, false).forEach {
            cancelFree(it)
        }
    }

    onFoodLstChanged()
}

//私有，单点的赠菜取消本质是编辑，需要在外部决定是否需要提交
private fun cancelFree(food: OrderFoodModel) {
    // The free fields are cleared before updatePrice, so the price update sees a free quantity of
    // zero.
    food.foodSendNumber = BigDecimal.ZERO
    food.sendReason = ""
    food.sendBy = ""
    food.sendTime = null
    food.updatePrice()
}

private fun checkFoodIsFreed(context: CoreContext, food: OrderFoodModel) {
    // A free quantity of zero or below means there is nothing to cancel. The error message comes
    // from the string resource and is wrapped in FoodOperationFailedException.
    if (food.foodSendNumber <= BigDecimal.ZERO) {
        throw context.buildException(R.string.mdc_ex_food_freed_quantity_cannot_be_zero) {
            FoodOperationFailedException(it)
        }
    }
}
