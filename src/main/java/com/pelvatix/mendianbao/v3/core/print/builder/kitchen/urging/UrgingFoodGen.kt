/*
 * Builds the urging slips for a set of ordered foods. findKitchenPrinter groups the foods by
 * kitchen printer into two maps, and buildUringFoodPrint turns each map entry into one slip.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen.urging

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.findKitchenPrinter

fun generateUrgingFoodPrint(context: CoreContext, order: OrderModel, foods: List<OrderFoodModel>, pageSize: PageSize): List<PrintContentModel> {

    // The pair is split by position, so the first map gives the food slips and the second gives
    // the suit slips. If both maps are empty, the result is an empty list.
    val (foodPrintMap, suitPrintMap) = findKitchenPrinter(context, order, foods)

    // One urging slip per kitchen printer, covering all of its foods
    val allprint = mutableListOf<PrintContentModel>()
    allprint.addAll(foodPrintMap.map { (kitchen, foodList) ->
        buildUringFoodPrint(context, order, foodList, kitchen, pageSize)
    })
    // Suit slips are appended after all food slips, so the returned list keeps that order. A
    // printer that appears in both maps gets two separate slips.
    allprint.addAll(suitPrintMap.map { (kitchen, foodList) ->
        buildUringFoodPrint(context, order, foodList, kitchen, pageSize)
    })
    return allprint
}
