/*
 * Builds one make ticket for a single kitchen printer: it takes a page spec from the paper size
 * and renders a remark and title header, the order info, one entry per food and a footer, then
 * wraps the result with the printer's key and copy count.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.tag.div

fun buildMakePrint(
    context: CoreContext,
    order: OrderModel,
    foods: List<OrderFoodModel>,
    kitchenPrint: KitchenPrintModel,
    pageSize: PageSize,
): PrintContentModel {
    val appContext = context.appContext
    val content = kitchenPrintContent(
        context = context,
        pageSpec = PageSpec.forPageSize(pageSize),
        order = order,
    ) {
        div {
            // The whole-order food remark is printed only when it is non-empty.
            if (order.allFoodRemark.isNotEmpty()) {
                h2 { rem(not(R.string.mdc_pkm_remark), order.allFoodRemark) }
            }
            // The title joins the table name, the department name and the order sub-type name
            // localized with the app context.
            h2 { rem(not(R.string.mdc_pkm_title), tableName, kitchenPrint.departmentName, order.orderSubType.getName(appContext)) }
        }
        div {
            orderInfo()
        }
        div {
            // Each food becomes its own entry, in list order.
            foods.forEach { fi { it } }
        }
        // Only the footer block passes split = false.
        div(split = false) {
            footer()
        }
    }
    return PrintContentModel.forPrint(kitchenPrint.printerKey, content.build(), kitchenPrint.printCopies)
}
