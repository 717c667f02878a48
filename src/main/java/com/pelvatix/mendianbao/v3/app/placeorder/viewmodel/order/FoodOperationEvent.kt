/*
 * Order-change event that holds only the OrderModel; two instances are equal when their orders are
 * equal.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class FoodOperationEvent(
    override val order: OrderModel
) : OrderChangedEvent(order)
