/*
 * Reports an order that is not paid, keeping its key and current status for callers to inspect.
 */
package com.pelvatix.mendianbao.v3.core.interactor.exception

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus

class OrderNotPaidException(val saasOrderKey: String, val orderStatus: OrderStatus)
    : RuntimeException("Order $saasOrderKey not paid, orderStatus = $orderStatus")
