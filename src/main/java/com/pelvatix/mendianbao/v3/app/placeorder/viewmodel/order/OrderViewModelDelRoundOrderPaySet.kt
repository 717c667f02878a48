/*
 * Maps an OrderModel to a new OrderPaySetEvent through invoke, so this object can serve as a
 * one-argument function value for that event type.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelDelRoundOrderPaySet : Function1<OrderModel, OrderPaySetEvent> {

    /**
     * Each call constructs a separate event, and the OrderModel goes to the constructor exactly as
     * received.
     */
    override fun invoke(orderModel: OrderModel) = OrderPaySetEvent(orderModel)

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OrderPaySetEvent::class.java)
    }

    val name: String
        get() {
            return "<init>"
        }

    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
    }
}
