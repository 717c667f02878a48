/*
 * Order-change event that carries an OrderModel and no other data.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class ModifyFoodPriceEvent(
    override val order: OrderModel
) : OrderChangedEvent(order)
