/*
 * Pairs an order with the failure of its request, so handlers can tell which order failed; the
 * cause is required.
 */
package com.pelvatix.mendianbao.v3.core.interactor.exception

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class OrderRequestFailedException(val order: OrderModel,
                                  cause: Throwable,
                                  message: String = "Order request failed")
    : RuntimeException(message, cause)
