/*
 * Order-change event that wraps an OrderModel by overriding the base class's open order property.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class GetOrderByOrderKeyEvent(
    override val order: OrderModel
) : OrderChangedEvent(order)
