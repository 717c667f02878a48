/*
 * Sealed base for order-list events, so a when over its subtypes can be exhaustive.
 */
package com.pelvatix.mendianbao.v3.app.bill

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

sealed class OrderListChangedEvent(
    val orders: List<OrderModel>
)
