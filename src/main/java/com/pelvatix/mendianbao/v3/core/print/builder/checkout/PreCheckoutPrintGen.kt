/*
 * Builds the pre-checkout receipt for one order as printable content shaped by the given page
 * size. The page size is turned into a PageSpec, and a checkoutPrintContent builder is filled with
 * blocks in the order they are declared: a shop header, order info rows, the order key, the food
 * list with its total, and a shop footer. The finished content is logged, built and wrapped in a
 * PrintContentModel for front printing.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.checkout

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.tag.column
import com.pelvatix.mendianbao.v3.core.print.builder.tag.div
import com.pelvatix.mendianbao.v3.core.print.builder.tag.row
import com.pelvatix.mendianbao.v3.core.print.builder.tag.ul
import com.pelvatix.mendianbao.v3.core.print.builder.util.formatDate
import com.pelvatix.mendianbao.v3.core.print.builder.util.formatOrderTime
import com.pelvatix.mendianbao.v3.core.print.builder.util.formatSerialNumber
import com.pelvatix.mendianbao.v3.core.print.builder.util.p

import timber.log.Timber

import java.util.Date

/**
 * Shop name, phone and cashier come from context.basicData rather than from the order, so they
 * reflect whatever that data holds when this runs.
 */
fun generatePreCheckoutPrint(
    context: CoreContext,
    order: OrderModel,
    pageSize: PageSize
): PrintContentModel {
    val content = checkoutPrintContent(context, PageSpec.forPageSize(pageSize)) {

        div {
            h1 { context.basicData.shopInfo.shopName }
            // The title is the resource string with the order sub-type's name filled in, resolved
            // through the app context.
            h2 {
                !R.string.mdc_pc_pre_checkout_title % order.orderSubType.getName(context.appContext)
            }
        }

        div {
            row {
                column {
                    !R.string.mdc_pc_order_no % formatSerialNumber(order)
                }
                column {
                    !R.string.mdc_pc_person % order.person.toString()
                }
                column(0) {
                    !R.string.mdc_pc_info_start_time % formatOrderTime(order.startTime)
                }
            }

            row {
                column {
                    !R.string.mdc_pc_info_checkout_time % formatOrderTime(order.checkoutTime)
                }
                column(0) {
                    !R.string.mdc_pc_info_cashier % context.basicData.user.checkoutBy
                }
            }

            // The table row is added only when tableName is non-empty, so orders without a table
            // print no blank table line.
            if (order.tableName.isNotEmpty()) {
                row {
                    column {
                        !R.string.mdc_pc_order_table % order.tableName
                    }
                }
            }
        }

        div {
            p {
                !R.string.mdc_pc_order_key % order.saasOrderKey
            }
        }

        // Header and list use bold text, while the total line below sets NORMAL explicitly to
        // override it.
        div(TextFont.NORMAL_BOLD) {
            row {
                column(3) { !R.string.mdc_pc_food_name }
                column(1) { !R.string.mdc_pc_food_quantity }
                column(0) { !R.string.mdc_pc_food_amount }
            }
            ul("*") {
                // Each food entry becomes one list item; an empty foodLst leaves only the header
                // row and the total.
                order.foodLst.forEach { fi { it } }
            }
            p(TextFont.NORMAL) {
                !R.string.mdc_pc_food_total % formatDecimal(order.foodAmount)
            }
        }


        div(split = false) {
            p { !R.string.mdc_pc_shop % context.basicData.shopInfo.shopName }
            p { !R.string.mdc_pc_phone % context.basicData.shopInfo.tel }
            // This prints the time the receipt is generated via Date(), not the order's checkout
            // time shown above.
            p { !R.string.mdc_pc_time % formatDate(Date()) }
        }
    }

    Timber.v("generatePreCheckoutPrint(): content = $content")
    // The builder is turned into content only here, after the log line.
    return PrintContentModel.forFrontPrint(content.build(), 1)
}
