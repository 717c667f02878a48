package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * The order has been checked out so that UI shall be updated
 */
data class CheckoutOrderEvent(override val order: OrderModel) : OrderChangedEvent(order)
