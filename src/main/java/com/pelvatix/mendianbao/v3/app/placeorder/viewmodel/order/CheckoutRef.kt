/*
 * Creates a new CheckoutOrderEvent wrapping the given order model, and reports the constructor it
 * uses by JVM name, owner class and descriptor.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object CheckoutRef : (OrderModel) -> CheckoutOrderEvent {
    override fun invoke(orderModel: OrderModel): CheckoutOrderEvent {
        return CheckoutOrderEvent(orderModel)
    }

    val name: String
        get() = "<init>"

    fun getOwner() = CheckoutOrderEvent::class

    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
}
