/*
 * Wraps an OrderModel in a new DisposeOrderEvent whenever invoke runs, giving a reusable function
 * value that produces that event.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelDisposeOrder : Function1<OrderModel, DisposeOrderEvent> {

    override fun invoke(orderModel: OrderModel) = DisposeOrderEvent(orderModel)

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DisposeOrderEvent::class.java)
    }

    val name: String
        get() {
            return "<init>"
        }

    /**
     * In JVM descriptor syntax, the part in parentheses lists the OrderModel parameter and the
     * trailing V marks a void return.
     */
    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
    }
}
