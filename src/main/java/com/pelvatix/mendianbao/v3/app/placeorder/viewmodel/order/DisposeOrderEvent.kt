package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * The order has been disposed so that UI shall be updated
 */
data class DisposeOrderEvent(override val order: OrderModel) : OrderChangedEvent(order)
