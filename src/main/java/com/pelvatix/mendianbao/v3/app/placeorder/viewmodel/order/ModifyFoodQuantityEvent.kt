/*
 * Order-change event that carries only the OrderModel, so its equality depends on that order
 * alone.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class ModifyFoodQuantityEvent(
    override val order: OrderModel
) : OrderChangedEvent(order)
