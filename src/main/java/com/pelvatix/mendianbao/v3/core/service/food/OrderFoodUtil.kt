/*
 * Extension helpers over an order's flat foodLst, where child lines (set items, recipes, batching
 * foods) point to their parent through parentFoodFromItemKey and are expected to sit after it.
 * Price helpers recompute a line's foodPayPriceReal, and the finders return a line with its
 * children as objects, as indexes or as an insertion position. recoverPendingFoods changes foodLst
 * in place, so any indexes taken before it must be found again.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.util.roundPriceToCent
import java.math.BigDecimal
import java.math.RoundingMode
import timber.log.Timber

/**
 * Uses pricingQuantity, while the next function uses foodNumber; for example, foodPayPrice 12.5
 * times pricingQuantity 3 gives 37.5, which is then rounded to the cent.
 */
fun OrderFoodModel.updatePrice() {
    foodPayPriceReal = (foodPayPrice * pricingQuantity).roundPriceToCent()
}

fun OrderFoodModel.updatePriceWithFullQuantity() {
    foodPayPriceReal = (foodPayPrice * foodNumber).roundPriceToCent()
}

/**
 * The fresh itemKey makes the copy a separate line, and its paid total stays zero until
 * updatePrice or updatePriceWithFullQuantity runs on it.
 */
fun OrderFoodModel.copyWithQuantity(quantity: BigDecimal): OrderFoodModel {
    return copy(
        itemKey = OrderFoodModel.generateItemKey(),
        foodNumber = quantity,
        foodPayPriceReal = BigDecimal.ZERO,
        foodCancelNumber = BigDecimal.ZERO
    )
}

/**
 * Position of the line with this itemKey in foodLst, or -1 when the order has no such line.
 */
fun OrderModel.indexOfFood(itemKey: String): Int = foodLst.indexOfFirst { it.itemKey == itemKey }

/**
 * The result keeps foodNumber's scale, so 3 over 2 at scale 0 gives 2 (1.5 rounds half-even), and
 * a zero parentQuantity throws ArithmeticException.
 */
fun OrderFoodModel.getFoodSetItemIncStep(parentQuantity: BigDecimal): BigDecimal {
    return foodNumber.divide(parentQuantity, RoundingMode.HALF_EVEN)
}

/**
 * Returns the parent line plus its direct children in list order; with includeRecipe false, child
 * recipe lines are dropped but the parent line itself is always kept.
 */
fun OrderModel.findRelatedFood(parent: OrderFoodModel, includeRecipe: Boolean = true): List<OrderFoodModel> {
    val childLst = foodLst.filter { it.itemKey == parent.itemKey || it.parentFoodFromItemKey == parent.itemKey }
        .filterNot {
            if (includeRecipe) {
                false
            } else {
                it.itemKey != parent.itemKey && it.isRecipe
            }
        }
    // For a set parent, lines hanging under any collected item, such as recipes on a set item, are
    // pulled in one level deeper.
    if (parent.isSFParent && includeRecipe) {
        val itemKeySet = childLst.map { it.itemKey }.toHashSet()
        return foodLst.filter { itemKeySet.contains(it.itemKey) || itemKeySet.contains(it.parentFoodFromItemKey) }
    }
    return childLst
}

/**
 * Gives the same selection as findRelatedFood, as foodLst indexes.
 */
fun OrderModel.findRelatedFoodPositions(parent: OrderFoodModel, includeRecipe: Boolean = true): Set<Int> {
    val set = LinkedHashSet<Int>()
    foodLst.forEachIndexed { index, food ->
        if ((food.itemKey == parent.itemKey ||
                        food.parentFoodFromItemKey == parent.itemKey)
                && (includeRecipe ||
                        !food.isRecipe ||
                        food.itemKey == parent.itemKey)) {
            set.add(index)
            // 非套餐父项时, 一并收集挂在该菜品下的做法
            if (!parent.isSFParent && includeRecipe) {
                foodLst.forEachIndexed { index2, food2 ->
                    if (food2.parentFoodFromItemKey == food.itemKey && food2.isRecipe) {
                        set.add(index2)
                    }
                }
            }
        }
    }
    if (parent.isSFParent && includeRecipe) {
        val indexSet = LinkedHashSet<Int>()
        // 收集已选中项本身及挂在其下的所有项的位置
        val childLst = set.map { foodLst[it].itemKey }.toMutableList()
        // A second scan returns the indexes in ascending list order and adds the lines hanging
        // under each selected item.
        foodLst.forEachIndexed { index, food ->
            if (food.itemKey !in childLst && food.parentFoodFromItemKey !in childLst) return@forEachIndexed
            indexSet.add(index)
        }
        return indexSet
    }
    return set
}

/**
 * Starts only from lines that share the parent's itemKey, so child lines are added only for a set
 * parent when includeRecipe is true.
 */
fun OrderModel.findSendRelatedFood(parent: OrderFoodModel, includeRecipe: Boolean = true): List<OrderFoodModel> {
    val childLst = foodLst.filter { it.itemKey == parent.itemKey }
        .filterNot {
            if (includeRecipe) {
                false
            } else {
                it.itemKey != parent.itemKey && it.isRecipe
            }
        }
    if (parent.isSFParent && includeRecipe) {
        val itemKeySet = childLst.map { it.itemKey }.toHashSet()
        return foodLst.filter { itemKeySet.contains(it.itemKey) || itemKeySet.contains(it.parentFoodFromItemKey) }
    }
    return childLst
}

/**
 * Parentless lines are put at the front as one block, and each child line goes right after the
 * first line carrying its parent key. Children are walked in reverse because each one lands in the
 * same slot, so recipes A then B under P end up as P, A, B. A child whose parent is missing is
 * logged and left out.
 */
fun OrderModel.recoverPendingFoods(pendingFoods: List<OrderFoodModel>): OrderModel {
    val (normal, recipe) = pendingFoods.partition { it.parentFoodFromItemKey.isEmpty() }
    foodLst.addAll(0, normal)
    recipe.asReversed().forEach { food ->
        var insertAfterPosition = 0
        var hasParentPosition = false
        // The flag stops the search at the first matching parent.
        foodLst.forEachIndexed { index, item ->
            if (hasParentPosition) return@forEachIndexed
            if (item.itemKey == food.parentFoodFromItemKey) {
                insertAfterPosition = index + 1
                hasParentPosition = true
            }
        }
        if (hasParentPosition) {
            foodLst.add(insertAfterPosition, food)
        } else {
            Timber.e("recoverPendingFoods parent not found ${food.foodName}-${food.parentFoodFromItemKey}")
        }
    }
    return this
}

/**
 * Walks the run that starts at the parent while lines are the parent or its direct children, and
 * returns the first index past that run. For [P, c1, X] it returns 2, it returns size when the run
 * reaches the end, and it returns 0 when the parent is not found by equals.
 */
fun OrderModel.findBatchPosition(parent: OrderFoodModel): Int {
    var position = foodLst.indexOf(parent)
    if (position < 0) {
        return 0
    }
    while (position <= foodLst.lastIndex) {
        val food = foodLst[position]
        if (food.itemKey == parent.itemKey || food.parentFoodFromItemKey == parent.itemKey) {
            // 仍在parent及其子项范围内
            if (position == foodLst.lastIndex) {
                // 到了数组末尾, 就直接追加到末尾
                return foodLst.size
            }
        } else {
            return position
        }
        position++
    }
    return foodLst.size
}

/**
 * Scans every line after the parent, not just the run right after it, and picks direct recipe or
 * batching children that have no free or cancelled quantity. The list is empty when the parent is
 * missing or is itself a recipe or batching line.
 */
fun OrderModel.findRelatedBatch(parent: OrderFoodModel): List<OrderFoodModel> {
    var position = foodLst.indexOf(parent)
    if (position < 0) return emptyList()
    if (parent.isRecipe || parent.isBatchingFood) return emptyList()

    val list = arrayListOf<OrderFoodModel>()
    position++
    while (position <= foodLst.lastIndex) {
        val food = foodLst[position]
        if (food.parentFoodFromItemKey == parent.itemKey) {
            if ((food.isRecipe || food.isBatchingFood) && !food.hasFreeNumber && !food.hasCancelNumber) {
                list.add(food)
            }
        }
        position++
    }
    return list.toList()
}
