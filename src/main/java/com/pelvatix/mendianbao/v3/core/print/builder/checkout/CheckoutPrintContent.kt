/*
 * Checkout-receipt DSL built on PrintContent. fi and pi add one row each to a Ul, for an ordered
 * food item and a payment. h1 and h2 add centred headings to any block. Each helper calls its
 * builder lambda once to get the model or text, formats amounts through formatDecimal, and appends
 * the result to its receiver, not to this content itself.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.checkout

import com.pelvatix.mendianbao.v3.common.printer.job.Text
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderPayModel
import com.pelvatix.mendianbao.v3.core.print.builder.BaseBlockBuilder
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.PrintContent
import com.pelvatix.mendianbao.v3.core.print.builder.TagMarker
import com.pelvatix.mendianbao.v3.core.print.builder.tag.Ul
import com.pelvatix.mendianbao.v3.core.print.builder.tag.column
import com.pelvatix.mendianbao.v3.core.print.builder.tag.lr
import com.pelvatix.mendianbao.v3.core.print.builder.util.alignCenter
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import java.math.BigDecimal

@TagMarker
internal class CheckoutPrintContent(
    context: CoreContext,
    pageSpec: PageSpec
) : PrintContent(context, pageSpec) {

    // region uls
    fun Ul.fi(
        font: TextFont = this.font,
        builder: () -> OrderFoodModel
    ) {
        // The lambda runs once here, so the three fields below all come from the same model.
        val model = builder()
        val name = "${model.foodName}/${model.unit}"
        // Quantity and paid price both use two decimals, so a foodNumber of 1 prints as 1.00.
        val count = model.foodNumber.formatDecimal()
        val price = model.foodPayPriceReal.formatDecimal()

        lr(font = font) {
            column(3) {
                // A free quantity wins over a rejected quantity. When neither is above zero, no
                // suffix is added and only name/unit prints.
                name + if (model.foodSendNumber > BigDecimal.ZERO) {
                    not(R.string.mdc_pc_food_label_free) % model.foodSendNumber.removeTrailingZeros()
                } else if (model.foodCancelNumber > BigDecimal.ZERO) {
                    not(R.string.mdc_pc_food_label_reject) % model.foodCancelNumber.removeTrailingZeros()
                } else ""
            }
            column(1) { count }
            column(0) { price }
        }
    }

    fun Ul.pi(
        font: TextFont = this.font,
        builder: () -> OrderPayModel
    ) {
        // The payment subject name goes in the first column and the debited amount in the last,
        // formatted like food prices.
        val model = builder()
        val name = model.paySubjectName
        val price = model.debitAmount.formatDecimal()

        lr(font = font) {
            column { name }
            column(0) { price }
        }
    }
    // endregion

    // region texts
    fun BaseBlockBuilder.h1(
        font: TextFont = TextFont.HEIGHT_X2,
        builder: () -> String
    ) {
        // The line capacity comes from the receiving block's own pageSpec, which takes precedence
        // over this content's pageSpec.
        val text = alignCenter(
            content = builder(),
            fontWidth = font.width,
            lineCapacity = pageSpec.lineCapacity
        )
        // The Line goes to the receiver, so a heading can be placed inside a nested block as well
        // as the top level.
        append(Text(font, text))
    }

    /**
     * Same as h1 except the default font is NORMAL.
     */
    fun BaseBlockBuilder.h2(
        font: TextFont = TextFont.NORMAL,
        builder: () -> String
    ) {
        val text = alignCenter(
            content = builder(),
            fontWidth = font.width,
            lineCapacity = pageSpec.lineCapacity
        )
        append(Text(font, text))
    }
    // endregion

}
