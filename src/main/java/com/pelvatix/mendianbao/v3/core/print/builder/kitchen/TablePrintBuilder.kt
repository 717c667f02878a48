/*
 * Builds the kitchen ticket for a table order. A layout block passed to kitchenPrintContent stacks
 * a title, order info, a double-height food list and a footer. The built content is wrapped for
 * the given printer key. A private row formatter pads each food's name, quantity and price into
 * fixed columns.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.tag.Ul
import com.pelvatix.mendianbao.v3.core.print.builder.tag.div
import com.pelvatix.mendianbao.v3.core.print.builder.tag.li
import com.pelvatix.mendianbao.v3.core.print.builder.tag.ul
import com.pelvatix.mendianbao.v3.core.print.builder.util.leftPadToMinWidth
import com.pelvatix.mendianbao.v3.core.print.builder.util.p
import com.pelvatix.mendianbao.v3.core.print.builder.util.rightPadToMinWidth

fun buildTablePrint(context: CoreContext, order: OrderModel, foods: List<OrderFoodModel>, printerKey: String, pageSize: PageSize): PrintContentModel {
    val appContext = context.appContext

    // The page spec derived from the page size is handed to kitchenPrintContent, which lays out
    // the blocks below against it.
    val pageSpec = PageSpec.forPageSize(pageSize)
    val ticketBuilder = kitchenPrintContent(context, pageSpec, order) {

        div {
            h2 {
                not(R.string.mdc_pkt_title_detail).rem(tableName, order.orderSubType.getName(appContext))
            }
        }

        div { orderInfo() }

        div(TextFont.HEIGHT_X2) {
            p { not(R.string.mdc_pkt_food_header_80) }

            // Each food becomes one list entry bulleted with "*", kept in the order of the given
            // list.
            ul("*") {
                foods.forEach { fi { it } }
            }
        }

        div { footer() }
    }

    return PrintContentModel.forPrint(printerKey, ticketBuilder.build(), 1)
}

// One food line: "name/unit" padded to 24, quantity to 5 and pay price to 10 columns.
private fun Ul.addFoodRow(font: TextFont = this.font, builder: () -> OrderFoodModel) {
    val modelItem = builder()
    var content = ""
    content += modelItem.foodName + "/" + modelItem.unit
    var value = formatDecimal(modelItem.foodNumber)
    // For example, "Rice/bowl" is padded to 24 columns, then the quantity and the price follow,
    // right-aligned in 5 and 10 columns.
    var nameColumn = rightPadToMinWidth(content, 1, 24)
    value = leftPadToMinWidth(value, 1, 5)
    value += leftPadToMinWidth(formatDecimal(modelItem.foodPayPrice), 1, 10)
    content = nameColumn + value
    li(font = font) { content }
}
