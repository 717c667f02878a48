/*
 * Wraps the changed order; overriding order makes data-class equality compare it.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class RoundOrderPaySetKeyEvent(override val order: OrderModel) : OrderChangedEvent(order)
