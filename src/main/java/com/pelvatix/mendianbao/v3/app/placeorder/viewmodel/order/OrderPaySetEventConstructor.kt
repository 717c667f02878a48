/*
 * Wraps an OrderModel in a new OrderPaySetEvent; QuickCashCheckoutHandler passes this singleton to
 * OrderChangedObserver as its event factory.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object OrderPaySetEventConstructor : (OrderModel) -> OrderPaySetEvent {
    override fun invoke(orderModel: OrderModel): OrderPaySetEvent {
        return OrderPaySetEvent(orderModel)
    }
}
