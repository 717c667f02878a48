/*
 * Rejects part or all of one food line on an order. Both checks run first and throw before
 * anything is changed. The code then picks one of four cases: lines that are pending or saved are
 * dropped along with their related lines; an SF parent rejects every related line that still has
 * rejectable quantity; a line whose quantity matches the request is rejected whole; otherwise a
 * rejected copy is split off. The rejected lines feed generateRejectFoodPrint, and
 * onFoodLstChanged runs last.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.util.isEqualTo
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.reject.generateRejectFoodPrint
import com.pelvatix.mendianbao.v3.core.service.exception.FoodOperationFailedException
import com.pelvatix.mendianbao.v3.core.service.order.submit.onFoodLstChanged
import com.pelvatix.mendianbao.v3.core.service.util.buildException
import timber.log.Timber
import java.math.BigDecimal
import java.util.Date

fun OrderModel.rejectFood(
    context: CoreContext,
    position: Int,
    quantity: BigDecimal,
    reason: String
) {
    val food = foodLst[position]

    checkRejectFoodQuantity(context, food, quantity)
    checkNotChildFood(context, food)

    val foodList: List<OrderFoodModel>

    if (food.isPendingOrSavedFood()) {

        val relatedPositions = findRelatedFoodPositions(food)

        // relatedPositions are indices into the current foodLst, so they are all removed in a
        // single filter pass over that same list; removing them one by one would shift later
        // indices.
        foodLst = foodLst
            .filterIndexed { index, _ ->
                !relatedPositions.contains(index)
            }
            .toMutableList()

        // 未下单的菜品及其关联菜品直接从列表中删除，无需打印退菜单
        foodList = emptyList()

    } else if (food.isSFParent) {

        // The requested quantity is not used here: each related line with rejectable quantity left
        // is rejected in full.
        foodList = findRelatedFood(food)
            .filter {
                it.maxRejectQuantity > BigDecimal.ZERO
            }
            .also {
                it.forEach { f ->
                    f.reject(context, reason)
                }
            }

    } else if (food.foodNumber isEqualTo quantity) {

        foodList = listOf(food)
            .also {
                it.forEach { f ->
                    f.reject(context, reason)
                }
            }

    } else {

        // For a partial reject, e.g. foodNumber 5, quantity 2 and 4 sent: the copy holds 2, the
        // original drops to 3, and its sent count is capped to 3.
        val rejectedFood = food.copyWithQuantity(quantity)

        food.foodNumber = food.foodNumber.subtract(quantity)
        food.foodSendNumber = minOf(food.foodNumber, food.foodSendNumber)
        food.isNeedConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED
        food.updatePrice()

        // Inserting at position puts the rejected copy just before the original, which moves to
        // position + 1.
        foodLst.add(position, rejectedFood)

        foodList = listOf(rejectedFood).also {
            it.forEach { f ->
                f.reject(context, reason)
            }
        }
    }

    // Replaces printLst rather than adding to it; an empty foodList is passed when lines were
    // simply removed.
    printLst = generateRejectFoodPrint(context, this, foodList)

    onFoodLstChanged()
}

/**
 * Marks the whole line as cancelled: cancel count set to its quantity, reason, current checkout
 * user and time, nothing sent, then reprices. A line whose cancel count already equals its
 * quantity is left unchanged.
 */
private fun OrderFoodModel.reject(coreContext: CoreContext, reason: String) {
    if (foodCancelNumber == foodNumber) {
        Timber.i("reject(): Food already rejected, skipping")
        return
    }
    foodCancelNumber = foodNumber
    cancelReason = reason
    cancelBy = coreContext.basicData.user.checkoutBy
    cancelTime = Date()
    foodSendNumber = BigDecimal.ZERO
    isNeedConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED
    updatePrice()
}

/**
 * Equal to maxRejectQuantity is allowed; only a larger quantity throws
 * FoodOperationFailedException, built from a string resource.
 */
private fun checkRejectFoodQuantity(
    context: CoreContext,
    food: OrderFoodModel,
    rejectQuantity: BigDecimal
) {
    if (rejectQuantity > food.maxRejectQuantity) {
        throw context
            .buildException(
                R.string.mdc_ex_food_reject_quantity_too_large,
                ::FoodOperationFailedException
            )
    }
}
