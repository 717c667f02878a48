/*
 * Parameters for an append action; the submit JSON is built from the order with a null page size
 * and the isFjz flag.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class AppendParams(
    order: OrderModel,
    isFjz: Boolean
) : SubmitOrderParams(
    order,
    ActionType.APPEND,
    isFjz
) {

    override fun buildOrderJson(): Any {
        return order.toSubmitOrderParam(null, isFjz)
    }
}
