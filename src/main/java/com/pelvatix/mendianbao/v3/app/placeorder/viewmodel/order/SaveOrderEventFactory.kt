/*
 * Wraps the given order in a new SaveOrderEvent per call, acting as a stateless singleton function
 * value.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object SaveOrderEventFactory : (OrderModel) -> SaveOrderEvent {
    override fun invoke(orderModel: OrderModel): SaveOrderEvent {
        return SaveOrderEvent(orderModel)
    }
}
