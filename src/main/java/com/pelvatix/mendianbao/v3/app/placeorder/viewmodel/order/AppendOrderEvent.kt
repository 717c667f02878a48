package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * Foods have been appended to the saved order so that UI shall be updated
 */
data class AppendOrderEvent(override val order: OrderModel) : OrderChangedEvent(order)
