/*
 * Converts an order model into a new FoodOperationEvent, and carries the JVM name, owner and
 * descriptor of the constructor it invokes.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object ChangeFoodUnitRef : (OrderModel) -> FoodOperationEvent {
    override fun invoke(orderModel: OrderModel): FoodOperationEvent {
        return FoodOperationEvent(orderModel)
    }

    val name: String
        get() = "<init>"

    fun getOwner() = FoodOperationEvent::class

    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
}
