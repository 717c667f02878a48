/*
 * Marks food lines and their related lines URGENT and builds kitchen urging prints at 80 size.
 * Lines are marked even when not submitted, but only submitted ones are printed.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodMakeStatus
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.urging.generateUrgingFoodPrint

/**
 * printLst is replaced only when the chosen line is submitted; otherwise it keeps its old value.
 */
fun OrderModel.urgingFood(
    context: CoreContext,
    position: Int
) {
    val food = foodLst[position]

    val relatedFoods = findRelatedFood(food)

    relatedFoods.forEach {
        it.makeStatus = FoodMakeStatus.URGENT
    }

    if (food.isSubmitted) {
        printLst = generateUrgingFoodPrint(
            context,
            this,
            relatedFoods,
            PageSize.SIZE_80
        )
    }
}

fun OrderModel.bulkUrgingFood(
    context: CoreContext,
    foods: List<OrderFoodModel>
) {
    val urgingFoods = mutableListOf<OrderFoodModel>()

    foods.forEach {

        // Looks up each food by itemKey, so the entry in foodLst is changed rather than the
        // instance that was passed in.
        val position = indexOfFood(it.itemKey)

        val food = foodLst[position]

        val relatedFoods = findRelatedFood(food)

        relatedFoods.forEach { f ->
            f.makeStatus = FoodMakeStatus.URGENT
        }

        if (food.isSubmitted) {
            urgingFoods.addAll(relatedFoods)
        }
    }

    // Prints every collected submitted line in one print, and leaves printLst as it was when none
    // were submitted.
    if (urgingFoods.isNotEmpty()) {
        printLst = generateUrgingFoodPrint(
            context,
            this,
            urgingFoods,
            PageSize.SIZE_80
        )
    }
}
