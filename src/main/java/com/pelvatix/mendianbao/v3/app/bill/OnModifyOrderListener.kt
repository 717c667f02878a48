/*
 * Callback reporting either a modified order or an order deletion.
 */
package com.pelvatix.mendianbao.v3.app.bill

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

interface OnModifyOrderListener {
    fun onModify(order: OrderModel)
    fun onDeleteOrder()
}
