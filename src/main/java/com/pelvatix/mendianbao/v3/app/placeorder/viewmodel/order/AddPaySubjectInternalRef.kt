/*
 * Wraps an order model in a new OrderPaySetEvent, as a function object that also reports the
 * constructor it calls.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object AddPaySubjectInternalRef : (OrderModel) -> OrderPaySetEvent {
    override fun invoke(orderModel: OrderModel): OrderPaySetEvent {
        return OrderPaySetEvent(orderModel)
    }

    val name: String
        get() = "<init>"

    fun getOwner() = OrderPaySetEvent::class

    /**
     * JVM descriptor of the OrderPaySetEvent constructor: one OrderModel parameter, void return.
     */
    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
}
