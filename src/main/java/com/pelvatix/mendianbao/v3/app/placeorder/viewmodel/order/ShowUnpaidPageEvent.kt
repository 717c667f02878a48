package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * The unpaid page shall be shown for the order
 */
data class ShowUnpaidPageEvent(override val order: OrderModel) : OrderChangedEvent(order)
