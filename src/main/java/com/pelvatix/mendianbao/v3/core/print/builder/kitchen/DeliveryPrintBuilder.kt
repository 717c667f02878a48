/*
 * Builds an order's delivery ticket: headings with the order-wide remark, table and sub-type, then
 * order info, the given foods and a footer with the print time. The result is sent to the dispatch
 * bill printer with its copy count.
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

fun buildDeliveryPrint(
    context: CoreContext,
    order: OrderModel,
    foods: List<OrderFoodModel>,
    kitchenPrint: KitchenPrintModel,
    pageSize: PageSize
): PrintContentModel {
    val appContext = context.appContext
    return kitchenPrintContent(context, PageSpec.forPageSize(pageSize), order) {

        div {
            // The remark heading is skipped when the order has no whole-order remark.
            if (order.allFoodRemark.isNotEmpty()) {
                h2 { rem(not(R.string.mdc_pkm_remark), order.allFoodRemark) }
            }

            // tableName falls back to the serial number when the order has no table.
            h2 {
                rem(
                    not(R.string.mdc_pkm_title_detail),
                    tableName,
                    order.orderSubType.getName(appContext)
                )
            }
        }

        div {
            orderInfo()
        }

        div {
            // Only the foods passed in are printed, each with its quantity and any remark.
            foods.forEach {
                fi { it }
            }
        }

        div(split = false) {
            footer()
        }

    }.let {
        // The printer key and copy count come from kitchenPrint's dispatch bill settings, not from
        // the order.
        PrintContentModel.forPrint(kitchenPrint.dispatchBillPrinterKey, it.build(), kitchenPrint.dispatchBillPrintCopies)
    }
}
