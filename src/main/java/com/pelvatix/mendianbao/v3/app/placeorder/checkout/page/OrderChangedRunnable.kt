/*
 * Runnable that passes an order to its observer's activity through setOrderResult, always with the
 * flag true, so the update can be posted to run later.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

private class OrderChangedRunnable(
    private val observer: CheckoutPageActivity.OrderObserver,
    private val order: OrderModel
) : Runnable {
    override fun run() = observer.activity
        .setOrderResult(order, true)
}
