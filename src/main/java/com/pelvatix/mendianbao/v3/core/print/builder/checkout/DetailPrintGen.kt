/*
 * Builds the printable detail receipt for one order from the order, the shop and user data in the
 * context, and the page size. The content is declared top to bottom: a title block, order info
 * rows, the order key, a bold food table with a total, and a footer with shop name, phone and
 * print time. Each text line pairs a string resource with a value through the DSL's `!` and `%`
 * operators. The built content is logged, then wrapped for front printing with a count of 1.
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
import java.util.Date
import timber.log.Timber

/**
 * 生成 明细 打印内容
 */
internal fun generateDetailPrint(
    context: CoreContext,
    order: OrderModel,
    pageSize: PageSize
): PrintContentModel {

    // Layout rules such as line width come from the PageSpec derived from pageSize, so the same
    // DSL serves every paper size.
    val content = checkoutPrintContent(context, PageSpec.forPageSize(pageSize)) {
        div {
            h1 {
                context.basicData.shopInfo.shopName
            }

            h2 {
                // The title inserts the order subtype's name, resolved through the app context.
                !R.string.mdc_pc_detail_title % order.orderSubType.getName(context.appContext)
            }
        }

        div {
            row {
                column {
                    !R.string.mdc_pc_order_no % formatSerialNumber(order)
                }

                column {
                    !R.string.mdc_pc_person % "${order.person}"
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

            // The table row is added only when a table name exists; an empty name gives no row
            // instead of a bare label.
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

        div(TextFont.NORMAL_BOLD) {

            val wf: Int = 3
            val wq: Int = 1
            val wa: Int = 0

            // The header row and the food items share the weights wf, wq and wa.
            row {
                column(wf) { "${!R.string.mdc_pc_food_name}" }
                column(wq) { "${!R.string.mdc_pc_food_quantity}" }
                column(wa) { "${!R.string.mdc_pc_food_amount}" }
            }

            ul("*") {
                // Each food item becomes one list entry; an empty food list leaves only the header
                // and the total.
                order.foodLst.forEach { fi { it } }
            }

            p(TextFont.NORMAL) {
                !R.string.mdc_pc_food_total % order.foodAmount.formatDecimal()
            }
        }

        // Unlike the other blocks, this one passes split = false.
        div(split = false) {

            p {
                !R.string.mdc_pc_shop % context.basicData.shopInfo.shopName
            }

            p {
                !R.string.mdc_pc_phone % context.basicData.shopInfo.tel
            }

            // This is the time the receipt is generated, not an order time.
            p {
                !R.string.mdc_pc_time % formatDate(Date())
            }
        }
    }

    Timber.v("generateDetailPrint(): content = $content")

    return PrintContentModel.forFrontPrint(content.build(), 1)
}
