/*
 * Rejects several foods of one order at once, changing the order in place. Each food is found by
 * itemKey and handled one of three ways. Pending or saved foods are removed together with their
 * related positions. Foods with isSFParent have their rejectable related foods rejected. Other
 * foods are rejected whole or split first. The rejected foods collected along the way feed
 * generateRejectFoodPrint, whose result replaces printLst, and onFoodLstChanged runs last.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.util.isEqualTo
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.reject.generateRejectFoodPrint
import com.pelvatix.mendianbao.v3.core.service.order.submit.onFoodLstChanged

import java.math.BigDecimal
import java.util.Date

import timber.log.Timber

/**
 * [BulkRejectFoodParams]
 */
internal fun OrderModel.bulkRejectFood(context: CoreContext,
                                       foods: List<OrderFoodModel>,
                                       reason: String) {

    // 判断被操作菜品是否为子菜品
    bulkCheckNotChildFood(context, foods)

    val rejectedFood = mutableListOf<OrderFoodModel>()
    foods.forEach { rejectParam ->
        val foodIndex = indexOfFood(rejectParam.itemKey)
        // The index is looked up again for each food because earlier removals and insertions shift
        // positions in foodLst.
        val food = foodLst[foodIndex]
        val rejectFood = if (food.isPendingOrSavedFood) {
            // Removed foods are dropped, not rejected, so they add nothing to the reject print.
            val toBeRemoved = findRelatedFoodPositions(food)
            val withoutChildren = foodLst
                    .filterIndexed { index, order -> !toBeRemoved.contains(index) }
            foodLst = withoutChildren.toMutableList()

            listOf<OrderFoodModel>()
        } else if (food.isSFParent) {
            // Related foods with no rejectable quantity left are skipped.
            val childrenFood = findRelatedFood(food)
                    .filter { it.maxRejectQuantity > BigDecimal.ZERO }

            childrenFood.forEach { it.reject(context, reason) }
            childrenFood
        } else {
            if (food.foodNumber isEqualTo food.maxRejectQuantity) {
                listOf(food).apply {
                    forEach {
                        it.reject(context, reason)
                    }
                }
            } else {
                // For a partial reject, say foodNumber 5 and maxRejectQuantity 2, the copy holds 2
                // and is rejected, while the original keeps 3 with its send number capped at 3.
                val copiedFood: OrderFoodModel = food.copyWithQuantity(food.maxRejectQuantity)
                food.apply {
                    this.foodNumber = foodNumber.subtract(maxRejectQuantity)
                    this.foodSendNumber = this.foodNumber.min(foodSendNumber)
                    this.isNeedConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED

                    updatePrice()
                }
                // The copy goes in at foodIndex, pushing the original one position later.
                foodLst.add(foodIndex, copiedFood)
                listOf<OrderFoodModel>(copiedFood).apply {
                    forEach { it.reject(context, reason) }
                }
            }
        }
        rejectedFood.addAll(rejectFood)
    }
    printLst = generateRejectFoodPrint(context, this, rejectedFood)

    onFoodLstChanged()
}

private fun OrderFoodModel.reject(context: CoreContext,
                                  reason: String) {

    // A food whose cancel number already equals its number is left as it is, so its reason, user
    // and time are not stamped again.
    if (foodCancelNumber == foodNumber) {
        Timber.i("reject(): Food already rejected, skipping")
        return
    }

    // The whole foodNumber is rejected, the send number is cleared and quantity confirmation is
    // locked before the price is recomputed.
    foodCancelNumber = foodNumber
    cancelReason = reason
    cancelBy = context.basicData.user.checkoutBy
    cancelTime = Date()

    foodSendNumber = BigDecimal.ZERO
    isNeedConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED
    updatePrice()
}
