/*
 * Function object that wraps an order in a new UpdateOrderHeadEvent, exactly as
 * UpdateOrderHeadEventFactory does.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.UpdateOrderHeadEvent
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

private object UpdateOrderHeadEventFactory2 : (OrderModel) -> UpdateOrderHeadEvent {
    override fun invoke(order: OrderModel) = UpdateOrderHeadEvent(order)
}
