/*
 * Wraps the result of order.deepCopy(true), not the caller's order object, together with the isFjz
 * flag.
 */
package com.pelvatix.mendianbao.v3.core.service

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

open class OrderParams(order: OrderModel, val isFjz: Boolean) {

    internal var order: OrderModel = order.deepCopy(true)

}
