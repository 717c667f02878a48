/*
 * Wraps the reply to an invoice update; its Data class declares no fields, so the payload carries
 * nothing.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class UpdateOrderInvoiceResponse: BaseResponse<UpdateOrderInvoiceResponse.Data>() {
    class Data
}
