/*
 * Flash checkout submission parameters: the action type is fixed to FLASHCHECKOUT, and the
 * checkout order prints by default unless the caller passes another IsPrint.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * 闪电结账
 */
class FlashCheckoutParams(
    order: OrderModel,
    val pageSize: PageSize? = null,
    isFjz: Boolean,
    val printInvoice: String,
    isPrintCheckoutOrder: IsPrint = IsPrint.YES
) : SubmitOrderParams(
    order = order,
    actionType = ActionType.FLASHCHECKOUT,
    isFjz = isFjz,
    isPrintCheckoutOrder = isPrintCheckoutOrder
) {

    override fun buildOrderJson(): Any {
        // The page size may be null; it is passed on unchanged along with printInvoice.
        return order.toSubmitOrderParam(pageSize, isFjz, printInvoice)
    }
}
