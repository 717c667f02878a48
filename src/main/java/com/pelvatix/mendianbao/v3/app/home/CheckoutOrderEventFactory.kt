/*
 * Private singleton function object that wraps an order in a CheckoutOrderEvent, for places that
 * expect an (OrderModel) -> CheckoutOrderEvent factory.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

private object CheckoutOrderEventFactory : (OrderModel) -> CheckoutOrderEvent {
    override fun invoke(order: OrderModel) = CheckoutOrderEvent(order)
}
