/*
 * Sealed base for the order events, so a when over its subclasses can be exhaustive without an
 * else branch.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

sealed class OrderChangedEvent(open val order: OrderModel)
