/*
 * Order-change event that holds an OrderModel; data-class toString, equals and copy all use that
 * order.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class OrderPaySetEvent(
    override val order: OrderModel
) : OrderChangedEvent(order)
