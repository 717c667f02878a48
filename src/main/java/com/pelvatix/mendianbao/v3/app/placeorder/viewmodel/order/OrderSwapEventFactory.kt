/*
 * Wraps the given order in a new OrderSwapEvent on each call, acting as a stateless singleton
 * function value.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object OrderSwapEventFactory : (OrderModel) -> OrderSwapEvent {
    override fun invoke(orderModel: OrderModel): OrderSwapEvent {
        return OrderSwapEvent(orderModel)
    }
}
