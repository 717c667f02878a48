/*
 * Lays out the reject slip for one kitchen printer and wraps it as a print job.
 * kitchenPrintContent builds the page from a PageSpec for the given size, and the blocks are
 * filled in order: heading, order info, foods and footer. build() then turns them into the lines
 * the job carries.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen.reject

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.kitchenPrintContent
import com.pelvatix.mendianbao.v3.core.print.builder.tag.div

fun buildRejectFoodPrint(
    context: CoreContext,
    order: OrderModel,
    foods: List<OrderFoodModel>,
    kitchenPrint: KitchenPrintModel,
    pageSize: PageSize
): PrintContentModel {
    val appContext = context.appContext
    val content =
        kitchenPrintContent(
            context,
            PageSpec.forPageSize(pageSize),
            order
        ) {
            div {
                // The remark heading is added only when the order has a non-empty food remark;
                // otherwise the slip starts at the title.
                if (order.allFoodRemark.isNotEmpty()) {
                    h2 {
                        !R.string.mdc_pkm_remark % order.allFoodRemark
                    }
                }
                h2 {
                    // The title formats three values into the string resource in this order: table
                    // name, the printer's department name and the localized order subtype name.
                    !R.string.mdc_prf_title_detail % arrayOf(
                        tableName,
                        kitchenPrint.departmentName,
                        order.orderSubType.getName(appContext)
                    )
                }
            }
            div {
                orderInfo()
            }
            div {
                // Each food passed in gets its own fi entry, in list order; an empty list leaves
                // this block empty.
                for (food in foods) {
                    fi { food }
                }
            }
            div(split = false) {
                footer()
            }
        }

    // The job goes to this configuration's printer key and is printed as many times as its
    // printCopies value.
    return PrintContentModel.forPrint(
        printerKey = kitchenPrint.printerKey,
        lines = content.build(),
        copies = kitchenPrint.printCopies
    )
}
