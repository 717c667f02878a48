/*
 * Function object that turns an OrderModel into a FoodOperationEvent by delegating to that event's
 * constructor.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object UrgingFoodEventCtor :
    (OrderModel) -> FoodOperationEvent by ::FoodOperationEvent
