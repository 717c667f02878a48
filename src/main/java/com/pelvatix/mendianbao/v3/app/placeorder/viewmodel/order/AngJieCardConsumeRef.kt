/*
 * Turns an order model into a new OrderPaySetEvent, the same event type that
 * AddPaySubjectInternalRef builds, but through a separate function object.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object AngJieCardConsumeRef : (OrderModel) -> OrderPaySetEvent {
    override fun invoke(orderModel: OrderModel): OrderPaySetEvent {
        return OrderPaySetEvent(orderModel)
    }

    /**
     * "<init>" is the JVM name for a constructor, matching what getOwner and getSignature
     * describe.
     */
    val name: String
        get() = "<init>"

    fun getOwner() = OrderPaySetEvent::class

    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
}
