/*
 * Order-change event that wraps an OrderModel, exposed through the overridden order property of
 * the sealed base.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class NewOrderEvent(
    override val order: OrderModel
) : OrderChangedEvent(order)
