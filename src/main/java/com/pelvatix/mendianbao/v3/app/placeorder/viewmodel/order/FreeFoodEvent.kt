/*
 * Order-change event that carries the OrderModel together with one OrderFoodModel; equals,
 * hashCode and copy cover both properties.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class FreeFoodEvent(override val order: OrderModel,
                         val orderFoodModel: OrderFoodModel
) : OrderChangedEvent(order)
