/*
 * Wraps the given order in a new RoundOrderPaySetKeyEvent on each call, acting as a stateless
 * function value with no fields of its own.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object RoundOrderPaySetKeyEventFactory : (OrderModel) -> RoundOrderPaySetKeyEvent {
    override fun invoke(orderModel: OrderModel): RoundOrderPaySetKeyEvent {
        return RoundOrderPaySetKeyEvent(orderModel)
    }
}
