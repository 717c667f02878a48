/*
 * Wraps an OrderModel in a new OrderPaySetEvent via invoke, the same mapping the other
 * OrderPaySetEvent objects here perform.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object PartRefundPaySetRef : Function1<OrderModel, OrderPaySetEvent> {

    override fun invoke(orderModel: OrderModel) = OrderPaySetEvent(orderModel)

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OrderPaySetEvent::class.java)
    }

    val name: String
        get() {
            return "<init>"
        }

    /**
     * Descriptor for the OrderPaySetEvent constructor that takes a single OrderModel.
     */
    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
    }
}
