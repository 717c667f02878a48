/*
 * Rebuilds the order's printLst with kitchen print content on 80 mm pages for one line or for
 * several, skipping recipe lines. Each chosen line is expanded through findRelatedFood before
 * generateKitchenPrint runs.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.generateKitchenPrint

/**
 * 更新OrderModel打印列表
 */
fun OrderModel.kitchenPrint(context: CoreContext, position: Int) {
    val food = foodLst[position]
    // For a recipe line, printLst keeps whatever it held before.
    if (food.isRecipe)
        return

    this.printLst = generateKitchenPrint(context, this, findRelatedFood(food), PageSize.SIZE_80, false)
}

/**
 * 更新OrderModel打印列表
 */
fun OrderModel.kitchenListPrint(context: CoreContext, foodLst: List<OrderFoodModel>) {
    val list = mutableListOf<PrintContentModel>()
    // This loop reads the parameter foodLst, which shadows the order's own foodLst.
    for (food in foodLst) {
        if (food.isRecipe)
            continue
        list.addAll(generateKitchenPrint(context, this, findRelatedFood(food), PageSize.SIZE_80, false))

    }
    // printLst is replaced even when every line was skipped, in which case it ends up empty.
    this.printLst = list
}
