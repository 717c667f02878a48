package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * The order has been saved in bulk mode so that UI shall be updated
 */
data class BulkSaveOrderEvent(override val order: OrderModel) : OrderChangedEvent(order)
