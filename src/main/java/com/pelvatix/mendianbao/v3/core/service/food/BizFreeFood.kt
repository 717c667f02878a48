/*
 * Marks order lines as free of charge, either whole or in part. freeFood validates the quantity
 * and then picks one of three paths: a line with isSFParent, a whole-line free, or a partial free
 * that splits the line in two. Each path ends in free(), which stamps the free fields and updates
 * the price, and onFoodLstChanged runs once after any of them.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.util.isEqualTo
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.exception.FoodOperationFailedException
import com.pelvatix.mendianbao.v3.core.service.order.submit.onFoodLstChanged
import com.pelvatix.mendianbao.v3.core.service.util.buildException

import java.math.BigDecimal
import java.util.Date

import timber.log.Timber

fun OrderModel.freeFood(context: CoreContext, position: Int, quantity: BigDecimal, reason: String) {
    val food = foodLst[position]
    checkFreeFoodQuantity(context, food, quantity)
    checkNotChildFood(context, food)

    // On the isSFParent path and the whole-line path, lines whose pricingQuantity is zero or less
    // are skipped.
    if (food.isSFParent) {
        findRelatedFood(food).filter { it.pricingQuantity > BigDecimal.ZERO }
                .forEach { free(it, context, reason) }
    }
    // 整份送
    else if (food.pricingQuantity isEqualTo quantity) {
        findSendRelatedFood(food, false).filter { it.pricingQuantity > BigDecimal.ZERO }
                .forEach { free(it, context, reason) }
    }
    // 部分送
    else {
        // Example: foodNumber 5 and quantity 2 give a copy with quantity 2, and the original drops
        // to 3. The original's confirm flag is set to NOT_ALLOWED.
        val partialFree = food.copyWithQuantity(quantity)
        val newFoodNumber = food.foodNumber - quantity
        food.foodNumber = newFoodNumber
        food.isNeedConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED
        food.updatePrice()
        // 分离出赠菜和不赠菜两条food记录
        foodLst.add(position, partialFree)
        free(partialFree, context, reason)
    }

    onFoodLstChanged()
}

private fun free(food: OrderFoodModel, context: CoreContext, remark: String) {
    // If the whole foodNumber is already free, the line is left untouched, including its reason
    // and time.
    if (food.foodNumber isEqualTo food.foodSendNumber) {
        Timber.i("free(): Food already freed, skipping")
        return
    }

    // free() always frees the line's full foodNumber. Partial amounts reach it only as a split-off
    // copy.
    val newSendNumber = food.foodNumber
    food.foodSendNumber = newSendNumber
    // The remark is appended to any existing reason, not replacing it.
    food.sendReason = food.sendReason + remark
    food.sendBy = context.basicData.user.checkoutBy
    food.sendTime = Date()
    food.isNeedConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED
    food.updatePrice()
}

private fun checkFreeFoodQuantity(context: CoreContext, food: OrderFoodModel, freeQuantity: BigDecimal) {
    // A valid quantity must be above zero and no greater than the line's pricingQuantity. For
    // example, with a pricingQuantity of 3, a quantity of 0 or 4 throws.
    if (freeQuantity <= BigDecimal.ZERO) {
        throw context.buildException(R.string.mdc_ex_food_free_quantity_cannot_be_zero) {
            FoodOperationFailedException(it)
        }
    }

    if (food.pricingQuantity < freeQuantity) {
        throw context.buildException(R.string.mdc_ex_food_free_quantity_too_large) {
            FoodOperationFailedException(it)
        }
    }
}
