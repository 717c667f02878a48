/*
 * Builds a new AppendOrderEvent around the given order model on each invocation, and exposes the
 * constructor's name, owner class and descriptor.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object AppendOrderRef : (OrderModel) -> AppendOrderEvent {
    override fun invoke(orderModel: OrderModel): AppendOrderEvent {
        return AppendOrderEvent(orderModel)
    }

    val name: String
        get() = "<init>"

    /**
     * The owner is the event class, because invoke only forwards to its constructor.
     */
    fun getOwner() = AppendOrderEvent::class

    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
}
