/*
 * Order-change event that holds an OrderModel; code handling the base type reads it through the
 * inherited order property.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class KitchenPrintFoodEvent(override val order: OrderModel) : OrderChangedEvent(order)
