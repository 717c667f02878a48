/*
 * Supplies a function from OrderModel to OrderPaySetEvent; invoke only forwards its argument to
 * the event constructor and adds no logic of its own.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelDeletePaySubject : Function1<OrderModel, OrderPaySetEvent> {

    override fun invoke(orderModel: OrderModel) = OrderPaySetEvent(orderModel)

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OrderPaySetEvent::class.java)
    }

    val name: String
        get() {
            // Together with getSignature, this names the constructor member of the class that
            // getOwner returns.
            return "<init>"
        }

    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
    }
}
