/*
 * Order-change event that pairs the OrderModel with an Int position; equality and hashCode use
 * both values.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class FoodChangedEvent(override val order: OrderModel,
                            val position: Int
) : OrderChangedEvent(order)
