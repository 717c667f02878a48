/*
 * Wraps the given order in a new SubmitOrderEvent each time it is invoked, acting as a stateless
 * function value.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object SubmitOrderEventFactory : (OrderModel) -> SubmitOrderEvent {
    override fun invoke(orderModel: OrderModel): SubmitOrderEvent {
        return SubmitOrderEvent(orderModel)
    }
}
