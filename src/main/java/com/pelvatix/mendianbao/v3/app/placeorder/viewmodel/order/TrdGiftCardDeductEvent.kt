package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * 礼品卡抵扣
 */
data class TrdGiftCardDeductEvent(override val order: OrderModel) : OrderChangedEvent(order)
