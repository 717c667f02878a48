/*
 * Builds the printout for a verified voucher: a heading with the shop name, then one single-column
 * row each for the voucher name, voucher code and print time, then blank trailing rows. The layout
 * block runs against a page spec derived from the page size, is logged at verbose level, then
 * built and wrapped as front-print content.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.verifyvoucher

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.voucher.VoucherModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.checkout.CheckoutPrintContent
import com.pelvatix.mendianbao.v3.core.print.builder.checkout.checkoutPrintContent
import com.pelvatix.mendianbao.v3.core.print.builder.tag.column
import com.pelvatix.mendianbao.v3.core.print.builder.tag.row
import com.pelvatix.mendianbao.v3.core.print.builder.util.formatDate

import java.util.Date

import timber.log.Timber

/**
 *
 * 生成核销券信息
 */

fun verifyVoucherPrintContentGen(context: CoreContext,
                                 voucherModel: VoucherModel,
                                 pageSize: PageSize,
                                 endPrintBlankLineCount: Int = 2): PrintContentModel {
    // Layout widths follow pageSize through the derived page spec, so the same rows fit different
    // paper sizes.
    val content = checkoutPrintContent(context, PageSpec.forPageSize(pageSize)) {
        h2 {
            context.basicData.shopInfo.shopName
        }

        row {
            column {
                // Each info row combines a string resource with one voucher value.
                !R.string.verify_voucher_name % voucherModel.voucherName
            }
        }

        row {
            column {
                !R.string.verify_voucher_code % voucherModel.voucherID
            }
        }

        row {
            column {
                // Print time is the moment of generation, not any time stored on the voucher.
                !R.string.verify_voucher_print_time % formatDate(Date())
            }
        }

        // Inclusive range: prints endPrintBlankLineCount + 1 blank rows
        for (i in 0..endPrintBlankLineCount) {
            row {
            }
        }
    }

    Timber.v("generateVerifyVoucherPrint(): content = $content")
    // Build runs only here, after logging the unbuilt content.
    return PrintContentModel.forFrontPrint(content.build(), 1)
}
