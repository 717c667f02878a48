/*
 * Order-change event that wraps an OrderModel; copy() can build the same event with a different
 * order.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class MemberQueryEvent(override val order: OrderModel) : OrderChangedEvent(order)
