/*
 * Maps each kitchen printer's settings to the order foods it should print, one map for make
 * printing and one for transfer printing.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel

data class KitchenPrinterConfig(
    val makePrinters: Map<KitchenPrintModel, MutableList<OrderFoodModel>>,
    val transferPrinters: Map<KitchenPrintModel, MutableList<OrderFoodModel>>
) {
    companion object {
        /**
         * Lets Java callers read EMPTY as a static field instead of going through Companion.
         */
        @JvmStatic
        val EMPTY = KitchenPrinterConfig(emptyMap(), emptyMap())
    }
}
