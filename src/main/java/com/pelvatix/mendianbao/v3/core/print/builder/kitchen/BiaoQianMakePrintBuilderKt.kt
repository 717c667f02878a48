/*
 * Builds kitchen label print jobs for one ordered dish, and wraps free text to a fixed column
 * width. buildBiaoQianMakePrint and buildMainFood fill a kitchen print content block with a label
 * header, the dish name, its unit and a combined taste-and-preparation line, and the first also
 * lists side dishes. Both pass the built content to PrintContentModel.forPrint with the kitchen
 * printer key and copy count. Long lines go through auto_new_line, which measures width with
 * isChinese.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.job.Text
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.BaseBlockBuilder
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec
import com.pelvatix.mendianbao.v3.core.print.builder.util.p

internal fun buildBiaoQianMakePrint(
    context: CoreContext,
    order: OrderModel,
    food: OrderFoodModel,
    kitchenPrint: KitchenPrintModel,
    pageSize: PageSize,
    index: Int,
    totalSize: Int,
    makeWaysStr: String
): PrintContentModel {

    context.appContext
    val spec = PageSpec.forPageSize(pageSize)
    val content =
        context.kitchenPrintContent(spec, order) {
            biaoQianHeader(index = index, totalSize = totalSize)
            p(font = TextFont.WIDTH_X2_HEIGHT_X2_BOLD) { food.foodName }
            if(food.unit!=null) {
                p(font) { not(R.string.order_offline_print_unit) + food.unit }
            }
            // Remark and preparation methods share one wrapped line. When only makeWaysStr is set,
            // the result starts with the separating space.
            var kouweiAndMakeWayStr = ""
            if (food.foodRemark.isNotEmpty())
                kouweiAndMakeWayStr += not(R.string.order_offline_print_kouwei) + food.foodRemark
            if (makeWaysStr.isNotEmpty())
                kouweiAndMakeWayStr += " " + not(R.string.order_offline_print_make_way) + makeWaysStr
            if (kouweiAndMakeWayStr.isNotEmpty()){
                auto_new_line(font) { kouweiAndMakeWayStr }
            }
            // Only side dishes flagged isBatching == 1 are listed, each with a leading space and a
            // *count suffix when the count is above one. Egg with 1 and Rice with 2 give " Egg
            // Rice*2". If none qualify, no line is printed.
            if (food.sideDishs != null) {
                val sideDishFood = StringBuilder()
                food.sideDishs?.let {
                    for (i in it) {
                        if (i.isBatching == 1) {
                            sideDishFood.append(" ")
                            sideDishFood.append(i.foodName)
                            if (i.foodNumber.toInt() > 1) {
                                sideDishFood.append("*${i.foodNumber}")
                            }
                        }
                    }
                }
                if (sideDishFood.isNotEmpty())
                    auto_new_line(font) { sideDishFood.toString() }
            }

        }

    return PrintContentModel.forPrint(
        kitchenPrint.printerKey,
        content.build(),
        kitchenPrint.printCopies
    )
}
        /**
         * Splits the text into lines fitting the 40-column page, counting CJK characters as two columns.
         */
        fun BaseBlockBuilder.auto_new_line(font: TextFont = this.font, textBuilder: () -> String) {
            val str = textBuilder()
            val sb = StringBuilder()
            val strArr = str.toCharArray()
            var length = 0
            // Each character isChinese accepts adds 2 to the width and any other adds 1. The limit
            // is PageSpec.PAGE_40's capacity whatever page the builder targets. When a character
            // pushes the width past capacity minus one, the buffered text is emitted and that
            // character opens the next line. With a capacity of 40, nineteen CJK characters reach
            // 38 and the twentieth makes 40 > 39, so nineteen print and the twentieth carries
            // over.
            for(index in strArr.indices){
                length += if(isChinese(strArr[index])){
                    2
                } else{
                    1
                }
                if(length > (PageSpec.PAGE_40.lineCapacity)-1) {
                    append(Text(font, sb.toString()))
                    sb.delete(0,sb.length)
                    length = 0
                    sb.append(strArr[index])
                }else {
                    sb.append(strArr[index])
                    // The last character flushes the buffer inside the loop, so the check after
                    // the loop emits text only when that final character itself caused an
                    // overflow. An empty string emits nothing.
                    if(index == str.toCharArray().size -1){
                        append(Text(font, sb.toString()))
                        sb.delete(0,sb.length)
                    }
                }
            }
            if(sb.isNotEmpty()){
                append(Text(font, sb.toString()))
            }
        }
/**
 * Returns true for the CJK unified, compatibility and extension A ideograph blocks, and also for
 * general punctuation, CJK symbols and halfwidth/fullwidth forms, so all of these count as double
 * width in auto_new_line. Characters outside the BMP arrive as surrogate chars, match none of
 * these blocks and count as 1 each.
 */
fun isChinese(c: Char): Boolean {
            val ub = Character.UnicodeBlock.of(c)
            return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
        }

/**
 * Builds the same label as buildBiaoQianMakePrint without the side-dish list.
 */
internal fun buildMainFood(
    context: CoreContext,
    order: OrderModel,
    food: OrderFoodModel,
    kitchenPrint: KitchenPrintModel,
    pageSize: PageSize,
    index: Int,
    totalSize: Int,
    makeWaysStr: String
): PrintContentModel {

    context.appContext
    val spec = PageSpec.forPageSize(pageSize)
    val content =
        context.kitchenPrintContent(spec, order) {
            biaoQianHeader(index = index, totalSize = totalSize)
            p(font = TextFont.WIDTH_X2_HEIGHT_X2_BOLD) { food.foodName }
            if(food.unit!=null) {
                p(font) { not(R.string.order_offline_print_unit) + food.unit }
            }
            var kouweiAndMakeWayStr = ""
            if (food.foodRemark.isNotEmpty())
                kouweiAndMakeWayStr += not(R.string.order_offline_print_kouwei) + food.foodRemark
            if (makeWaysStr.isNotEmpty())
                kouweiAndMakeWayStr += " " + not(R.string.order_offline_print_make_way) + makeWaysStr
            if (kouweiAndMakeWayStr.isNotEmpty()){
                auto_new_line(font) { kouweiAndMakeWayStr }
            }

        }

    return PrintContentModel.forPrint(
        kitchenPrint.printerKey,
        content.build(),
        kitchenPrint.printCopies
    )
}
