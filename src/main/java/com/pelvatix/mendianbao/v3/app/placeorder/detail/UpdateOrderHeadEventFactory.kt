/*
 * A singleton function that wraps an OrderModel in an UpdateOrderHeadEvent, so it can be passed
 * wherever an (OrderModel) -> UpdateOrderHeadEvent is expected.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.UpdateOrderHeadEvent
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * Creates UpdateOrderHeadEvent
 */
internal object UpdateOrderHeadEventFactory : (OrderModel) -> UpdateOrderHeadEvent {

    /**
     * Each call returns a new event instance.
     */
    override fun invoke(orderModel: OrderModel): UpdateOrderHeadEvent {
        return UpdateOrderHeadEvent(orderModel)
    }
}
