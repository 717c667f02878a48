/*
 * Save submission parameters with action type SAVE; the order is serialized with a null page size
 * and no printInvoice argument.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class SaveParams(
    order: OrderModel,
    isFjz: Boolean
) : SubmitOrderParams(
    order = order,
    actionType = ActionType.SAVE,
    isFjz = isFjz
) {

    override fun buildOrderJson(): Any {
        return order.toSubmitOrderParam(null, isFjz)
    }
}
