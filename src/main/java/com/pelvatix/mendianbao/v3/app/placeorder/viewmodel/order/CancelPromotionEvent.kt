package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * The order's promotion has been cancelled so that UI shall be updated
 */
data class CancelPromotionEvent(override val order: OrderModel) : OrderChangedEvent(order)
