package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * 更新订单头
 */
data class UpdateOrderHeadEvent(override val order: OrderModel) : OrderChangedEvent(order)
