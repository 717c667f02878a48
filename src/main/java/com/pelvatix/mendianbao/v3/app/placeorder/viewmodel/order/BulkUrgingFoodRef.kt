/*
 * Wraps an order model in a new FoodOperationEvent, the same event type ChangeFoodUnitRef
 * produces, so both paths emit an identical event class.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object BulkUrgingFoodRef : (OrderModel) -> FoodOperationEvent {
    override fun invoke(orderModel: OrderModel): FoodOperationEvent {
        return FoodOperationEvent(orderModel)
    }

    val name: String
        get() = "<init>"

    fun getOwner() = FoodOperationEvent::class

    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
}
