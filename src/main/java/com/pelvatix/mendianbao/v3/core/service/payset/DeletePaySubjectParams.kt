/*
 * Carries what is needed to remove one pay line from an order. It fixes the action to DELETE and
 * sends only that line's itemID.
 */
package com.pelvatix.mendianbao.v3.core.service.payset

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderPayModel

class DeletePaySubjectParams(
        order: OrderModel, val paySubject: OrderPayModel, isFjz: Boolean
) : OrderPaySetParams(order, ActionType.DELETE, isFjz) {
    class PayItem(val itemID: String? = null)

    override fun buildPayItems(): List<PayItem> {
        return listOf(PayItem(this.paySubject.itemID))
    }
}
