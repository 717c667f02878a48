/*
 * Order-change event that wraps an OrderModel; data-class equality compares only that order.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class ExcuteByPromotionV2Event(override val order: OrderModel) : OrderChangedEvent(order)
