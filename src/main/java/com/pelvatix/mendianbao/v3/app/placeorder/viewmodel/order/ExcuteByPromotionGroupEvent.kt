package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * A promotion group has been executed on the order so that UI shall be updated
 */
data class ExcuteByPromotionGroupEvent(override val order: OrderModel) : OrderChangedEvent(order)
