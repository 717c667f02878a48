package com.pelvatix.mendianbao.v3.core.print.builder.kitchen

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec

fun kitchenPrintContent(
    context: CoreContext,
    pageSpec: PageSpec,
    order: OrderModel,
    init: KitchenPrintContent.() -> Unit
): KitchenPrintContent {
    // Runs init on a fresh KitchenPrintContent and returns that same instance, ready for build().
    return KitchenPrintContent(context, pageSpec, order).apply(init)
}
