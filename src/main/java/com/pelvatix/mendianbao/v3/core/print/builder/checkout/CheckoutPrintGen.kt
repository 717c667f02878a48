/*
 * Builds the checkout receipt for one order and returns it as a print job model. A page spec
 * derived from the printer's page size goes to checkoutPrintContent, whose builder block lays out
 * sections from top to bottom: shop header, order info rows, order key, item table, totals with
 * payments, and shop footer. The finished content is logged, then built and wrapped for front
 * printing with the shop's configured number of copies.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.checkout

import android.os.Build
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

fun generateCheckoutPrint(context: CoreContext, order: OrderModel, pageSize: PageSize): PrintContentModel {
    // The layout widths come from the page spec matched to the given page size, so the same block
    // serves every supported paper width.
    val content = checkoutPrintContent(context, PageSpec.forPageSize(pageSize)) {
        div {
            h1 {
                context.basicData.shopInfo.shopName
            }
            h2 {
                not(R.string.mdc_pc_checkout_title) % order.orderSubType.getName(context.appContext)
            }
        }
        div {
            row {
                column {
                    not(R.string.mdc_pc_order_no) % formatSerialNumber(order)
                }
                column {
                    not(R.string.mdc_pc_person) % order.person.toString()
                }
                // In every row here, the last column is given 0 while the columns before it use
                // the default.
                column(0) {
                    not(R.string.mdc_pc_info_start_time) % formatOrderTime(order.startTime)
                }
            }
            row {
                column {
                    not(R.string.mdc_pc_info_checkout_time) % formatOrderTime(order.checkoutTime)
                }
                column(0) {
                    not(R.string.mdc_pc_info_cashier) % context.basicData.user.checkoutBy
                }
            }
            // The table row is added only for orders with a non-empty table name, so orders
            // without a table print no table line at all.
            if (order.tableName.isNotEmpty()) {
                row {
                    column {
                        not(R.string.mdc_pc_order_table) % order.tableName
                    }
                }
            }
        }
        div {
            p {
                not(R.string.mdc_pc_order_key) % order.saasOrderKey
            }
        }
        div(font = TextFont.NORMAL_BOLD) {
            row {
                // The header cells take 3, 1 and 0 in the order name, quantity, amount; the item
                // rows below are emitted by fi under the "*" marker.
                column(3) {
                    not(R.string.mdc_pc_food_name)
                }
                column(1) {
                    not(R.string.mdc_pc_food_quantity)
                }
                column(0) {
                    not(R.string.mdc_pc_food_amount)
                }
            }
            ul(marker = "*") {
                order.foodLst.forEach {
                    fi { it }
                }
            }
            // The food total sets NORMAL explicitly, so it does not print in the bold font of its
            // enclosing div.
            p(font = TextFont.NORMAL) {
                not(R.string.mdc_pc_food_total) % formatDecimal(order.foodAmount)
            }
        }
        div {
            div(TextFont.HEIGHT_X2_BOLD, false) {
                p {
                    not(R.string.mdc_pc_order_total) % formatDecimal(order.foodAmount)
                }
                p {
                    not(R.string.mdc_pc_order_paid) % formatDecimal(order.totalPaidAmount)
                }
            }
            // Each payment entry becomes one star-marked item; an empty payment list adds no lines
            // under the totals.
            ul(marker = "★") {
                order.payLst.forEach {
                    pi { it }
                }
            }
        }
        div(split = false) {
            p {
                not(R.string.mdc_pc_shop) % context.basicData.shopInfo.shopName
            }
            p {
                not(R.string.mdc_pc_phone) % context.basicData.shopInfo.tel
            }
            p {
                // The footer time is the moment the receipt is generated, unlike the order's start
                // and checkout times printed above.
                not(R.string.mdc_pc_time) % formatDate(Date())
            }
        }
        // Two trailing blank lines on D2mini / D2Prt devices
        if (Build.MODEL == "D2mini" || Build.MODEL == "D2Prt") {
            p { "" }
            p { "" }
        }
    }
    // The content is logged before build() runs, so the log shows the builder's state rather than
    // the built output.
    Timber.v("generateCheckoutPrint(): content = $content")
    return PrintContentModel.forFrontPrint(content.build(), context.basicData.shopParam.checkoutBillPrintCopies)
}
