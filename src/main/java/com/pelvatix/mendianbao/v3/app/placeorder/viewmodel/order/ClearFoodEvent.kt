package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * The order's foods have been cleared so that UI shall be updated
 */
data class ClearFoodEvent(override val order: OrderModel) : OrderChangedEvent(order)
