/*
 * Wraps an OrderModel in a new CheckoutOrderEvent, as a singleton usable wherever an (OrderModel)
 * -> CheckoutOrderEvent factory is expected.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object CheckoutOrderEventConstructor : (OrderModel) -> CheckoutOrderEvent {
    override fun invoke(orderModel: OrderModel): CheckoutOrderEvent {
        return CheckoutOrderEvent(orderModel)
    }
}
