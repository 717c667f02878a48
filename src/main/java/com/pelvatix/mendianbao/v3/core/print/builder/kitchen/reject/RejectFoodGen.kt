/*
 * Turns rejected order foods into kitchen print jobs. findKitchenPrinter groups the foods by
 * printer configuration into two maps, and buildRejectFoodPrint turns each map entry into one
 * print content.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen.reject

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.findKitchenPrinter

fun generateRejectFoodPrint(
    context: CoreContext,
    order: OrderModel,
    foods: List<OrderFoodModel>
): List<PrintContentModel> {
    // Both maps key a KitchenPrintModel to the foods that printer should get, and every entry of
    // each map becomes a job.
    val (printTable, kitchens) = findKitchenPrinter(context, order, foods)
    // Jobs from printTable come first in the result, followed by those from kitchens.
    return mutableListOf<PrintContentModel>().also {
        it.addAll(printTable.map { entry ->
            val size =
                if (entry.key.printerPaperSize == PageSize.SIZE_58.value) PageSize.SIZE_58 else PageSize.SIZE_80
            buildRejectFoodPrint(context, order, entry.value, entry.key, size)
        })
        // Uses the same size choice; a printer present in both maps yields two separate jobs.
        it.addAll(kitchens.map { entry ->
            val size =
                if (entry.key.printerPaperSize == PageSize.SIZE_58.value) PageSize.SIZE_58 else PageSize.SIZE_80
            buildRejectFoodPrint(context, order, entry.value, entry.key, size)
        })
    }
}
