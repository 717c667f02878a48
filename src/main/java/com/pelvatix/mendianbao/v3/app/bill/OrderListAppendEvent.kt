/*
 * An order-list change event whose type alone sets it apart.
 */
package com.pelvatix.mendianbao.v3.app.bill

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class OrderListAppendEvent(orders: List<OrderModel>) : OrderListChangedEvent(orders)
