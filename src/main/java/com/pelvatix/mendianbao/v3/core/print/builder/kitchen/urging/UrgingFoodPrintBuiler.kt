/*
 * Lays out one kitchen urging slip for a single printer and wraps it for printing. The
 * kitchenPrintContent builder receives its blocks in order: the remark and detail headings, the
 * order info, each food with its urge line, and then the footer. The built content goes to
 * PrintContentModel.forPrint with the printer's key and copy count.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen.urging

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.kitchenPrintContent
import com.pelvatix.mendianbao.v3.core.print.builder.tag.div
import com.pelvatix.mendianbao.v3.core.print.builder.util.formatOrderTime
import com.pelvatix.mendianbao.v3.core.print.builder.util.p
import java.util.Date

fun buildUringFoodPrint(context: CoreContext, order: OrderModel, foods: List<OrderFoodModel>, kitchenPrint: KitchenPrintModel, pageSize: PageSize): PrintContentModel {
    val appContext = context.appContext
    val content = kitchenPrintContent(context, PageSpec.forPageSize(pageSize), order) {

        div {

            // The whole-order remark heading appears only when the remark is non-empty, so slips
            // without a remark start with the detail title.
            if (order.allFoodRemark.isNotEmpty()) {
                h2 {
                    !R.string.mdc_pkm_remark % order.allFoodRemark
                }
            }
            h2 {
                // tableName is not a local or a kitchenPrint field here; it is resolved from the
                // builder's scope. The three values fill the title in this order: table,
                // department, order sub-type.
                !R.string.mdc_puf_title_detail % arrayOf(
                        tableName,
                        kitchenPrint.departmentName,
                        order.orderSubType.getName(appContext))
            }
        }
        div {
            orderInfo()
        }
        div {
            foods.forEach { food ->
                fi { food }
                // Each food gets a double-height line with the time it was created and the current
                // time. Date() is read anew for every food.
                p(TextFont.HEIGHT_X2) {
                    !R.string.mdc_puf_urging % arrayOf(
                            formatOrderTime(food.createTime),
                            formatOrderTime(Date()))
                }
            }
        }
        // The footer block is rendered without a separator line
        div(split = false) {
            footer()
        }
    }
    // The built content is tagged with the kitchen printer's key, and its printCopies value sets
    // how many copies are requested.
    return PrintContentModel.forPrint(kitchenPrint.printerKey, content.build(), kitchenPrint.printCopies)
}
