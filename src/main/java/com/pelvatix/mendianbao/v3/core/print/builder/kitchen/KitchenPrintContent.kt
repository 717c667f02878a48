package com.pelvatix.mendianbao.v3.core.print.builder.kitchen

import com.pelvatix.mendianbao.v3.common.printer.job.Text
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.BaseBlockBuilder
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.PrintContent
import com.pelvatix.mendianbao.v3.core.print.builder.TagMarker
import com.pelvatix.mendianbao.v3.core.print.builder.tag.Ul
import com.pelvatix.mendianbao.v3.core.print.builder.tag.column
import com.pelvatix.mendianbao.v3.core.print.builder.tag.lr
import com.pelvatix.mendianbao.v3.core.print.builder.tag.row
import com.pelvatix.mendianbao.v3.core.print.builder.util.alignCenter
import com.pelvatix.mendianbao.v3.core.print.builder.util.formatDate
import com.pelvatix.mendianbao.v3.core.print.builder.util.formatOrderTime
import com.pelvatix.mendianbao.v3.core.print.builder.util.formatSerialNumber
import com.pelvatix.mendianbao.v3.core.print.builder.util.p
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import java.util.Date

internal fun kitchenPrintContent(
    context: CoreContext,
    pageSpec: PageSpec,
    order: OrderModel,
    init: KitchenPrintContent.() -> Unit
): KitchenPrintContent {
    // Runs init on a fresh KitchenPrintContent and returns that same instance, ready for build().
    return KitchenPrintContent(context, pageSpec, order).apply(init)
}

@JvmName("kitchenPrintContentOf")
internal fun CoreContext.kitchenPrintContent(
    pageSpec: PageSpec,
    order: OrderModel,
    init: KitchenPrintContent.() -> Unit
): KitchenPrintContent = kitchenPrintContent(this, pageSpec, order, init)

/**
 * Kitchen tickets (make, table, delivery, reject, urging) and labels of one order: the helpers
 * read the order, so the builders only name the parts.
 */
@TagMarker
internal class KitchenPrintContent(
    context: CoreContext,
    pageSpec: PageSpec,
    val order: OrderModel
) : PrintContent(context, pageSpec) {

    /** The order's table, or its serial number when it has none (take-away). */
    val tableName: String
        get() = if (order.tableName.isNotEmpty()) order.tableName else formatSerialNumber(order)

    @JvmName("remFormat")
    fun rem(format: String, vararg args: String): String = String.format(format, *args)

    @JvmName("remArgs")
    fun String.rem(vararg args: String): String = String.format(this, *args)

    /** A centred heading, double height by default. */
    fun BaseBlockBuilder.h2(
        font: TextFont = TextFont.HEIGHT_X2,
        builder: () -> String
    ) {
        append(Text(font, alignCenter(builder(), font.width, pageSpec.lineCapacity)))
    }

    /** Serial number and guests, then the time the order was opened. */
    fun BaseBlockBuilder.orderInfo() {
        row {
            column { not(R.string.mdc_pc_order_no) % formatSerialNumber(order) }
            column(0) { not(R.string.mdc_pc_person) % order.person.toString() }
        }
        p { not(R.string.mdc_pc_info_start_time) % formatOrderTime(order.startTime) }
    }

    /**
     * One food: "name/unit" with its quantity at the right, then its remark on a line of its own.
     * In a list the item gets the list's marker.
     */
    fun BaseBlockBuilder.fi(
        font: TextFont = this.font,
        builder: () -> OrderFoodModel
    ) {
        val food = builder()
        val name = "${food.foodName}/${food.unit}"
        val count = "x" + food.foodNumber.removeTrailingZeros()
        if (this is Ul) {
            lr(font = font) {
                column { name }
                column(0) { count }
            }
        } else {
            row(font) {
                column { name }
                column(0) { count }
            }
        }
        if (food.foodRemark.isNotEmpty()) {
            p(font) { "  " + food.foodRemark }
        }
    }

    /** The time the ticket is printed. */
    fun BaseBlockBuilder.footer() {
        p { not(R.string.mdc_pc_time) % formatDate(Date()) }
    }

    /** A label's first line: the table (or serial number) and "index/totalSize" at the right. */
    fun BaseBlockBuilder.biaoQianHeader(index: Int, totalSize: Int) {
        row {
            column { tableName }
            column(0) { "$index/$totalSize" }
        }
    }
}
