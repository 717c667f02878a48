/*
 * Turns an OrderModel into a new ClearFoodEvent through invoke. Callers can pass this object
 * wherever they expect a function from OrderModel to that event.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelClearFood : Function1<OrderModel, ClearFoodEvent> {

    override fun invoke(orderModel: OrderModel) = ClearFoodEvent(orderModel)

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ClearFoodEvent::class.java)
    }

    val name: String
        get() {
            return "<init>"
        }

    /**
     * JVM descriptor of the constructor that invoke calls: one OrderModel argument and a void
     * return.
     */
    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
    }
}
