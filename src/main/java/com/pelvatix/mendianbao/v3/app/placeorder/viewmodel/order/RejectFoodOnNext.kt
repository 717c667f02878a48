/*
 * Turns the observer's event type into a reject, free or cancel-free event for the observer's food
 * model, then sets that event on the view model's orderChangedEvent.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class RejectFoodOnNext(
        private val observer: OrderViewModel.RejectFoodObserver,
        private val data: OrderModel
) : (OrderModel) -> Unit {
    /**
     * The event is built from the captured data, not from the incoming order argument.
     */
    override fun invoke(order: OrderModel) {
        // 0 rejects the food, 1 frees it, anything else cancels the free
        val event = when (observer.eventType) {
            0 -> RejectFoodEvent(data, observer.foodModel)
            1 -> FreeFoodEvent(data, observer.foodModel)
            else -> CancelFreeFoodEvent(data, observer.foodModel)
        }
        observer.viewModel.orderChangedEvent.value = event
    }
}
