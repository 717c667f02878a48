/*
 * Changes an order line's quantity. For a set meal, each related line is scaled by the ratio of
 * new to old quantity instead. Batch lines of a food whose batchingIsFoodNumberRate is set are
 * scaled in turn by their parent's ratio. Every scaled value is rounded to 3 decimals with
 * ROUND_HALF_DOWN, and onFoodLstChanged runs once at the end.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.util.isZero
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.submit.onFoodLstChanged

import java.math.BigDecimal

import timber.log.Timber

/**
 * 修改点菜数量
 */
fun OrderModel.modifyFoodQuantity(context: CoreContext, position: Int, quantity: BigDecimal, confirm: Boolean) {
    Timber.i("context.basicData.shopParam.orderFoodConfirmNumberAfterPrintedIsActive=${context.basicData.shopParam.orderFoodConfirmNumberAfterPrintedIsActive}")
    val food = foodLst[position]
    // The old quantity is captured before any change, because it is the divisor for every ratio
    // below.
    val originFoodNum = food.foodNumber

    if (food.isSetFood) {
        findRelatedFood(food, false).forEach {//todo 子菜四舍五入后总和不等于原有的基数
            val originSubFoodNum = it.foodNumber
            // Example: a child of 1 in a set going from 3 to 1 becomes 1 × 1 / 3 = 0.333. Rounded
            // children may not add up to the set's base.
            modifyQuantity(it, calculateBaseQuantity(originSubFoodNum * quantity, originFoodNum), confirm)
            // This reads the child's new, rounded quantity, and that value feeds the batch ratio.
            val subFoodQuantity = it.foodNumber

            val fullFood = context.basicData.foodInfo.getFoodByOrderFood(it)

            if (fullFood != null && fullFood.batchingIsFoodNumberRate) {
                findRelatedBatch(it).forEach {
                    modifyQuantity(it, calculateBaseQuantity(it.foodNumber * subFoodQuantity, originSubFoodNum), confirm)
                }
            }
        }
    } else {
        // When the shop parameter is 0 and the line's status is SAVED or NONE, confirm is forced
        // to false, so isNeedConfirmFoodNumber stays as it was. The batch lines below still get
        // the caller's confirm.
        if (context.basicData.shopParam.orderFoodConfirmNumberAfterPrintedIsActive == 0
                && (food.orderStatus == OrderStatus.SAVED || food.orderStatus == OrderStatus.NONE)) {
            modifyQuantity(food, quantity, false)
        } else {
            modifyQuantity(food, quantity, confirm)
        }
        val fullFood = context.basicData.foodInfo.getFoodByOrderFood(food)
        if (fullFood != null && fullFood.batchingIsFoodNumberRate) {
            findRelatedBatch(food).forEach {
                modifyQuantity(it, calculateBaseQuantity(it.foodNumber * quantity, originFoodNum), confirm)
            }
        }
    }

    onFoodLstChanged()
}

private fun calculateBaseQuantity(dividend: BigDecimal, devider: BigDecimal): BigDecimal {
    // A zero divisor gives zero instead of throwing an ArithmeticException.
    return if (devider.isZero()) {
        BigDecimal.ZERO
    } else dividend.divide(devider, 3, BigDecimal.ROUND_HALF_DOWN)
}

private fun modifyQuantity(food: OrderFoodModel, quantity: BigDecimal, confirm: Boolean) {

    food.foodNumber = quantity
    // A false confirm leaves isNeedConfirmFoodNumber unchanged; it never resets the flag.
    if (confirm) {
        food.isNeedConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED
    }
    food.updatePrice()
}
