package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * The free of a food of the order has been cancelled so that UI shall be updated
 */
data class CancelFreeFoodEvent(override val order: OrderModel,
                               val orderFoodModel: OrderFoodModel
) : OrderChangedEvent(order)
