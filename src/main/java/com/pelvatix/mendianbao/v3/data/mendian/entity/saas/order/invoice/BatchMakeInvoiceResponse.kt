/*
 * Wraps the reply to a batch invoicing request, whose payload carries only a nullable task number.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class BatchMakeInvoiceResponse : BaseResponse<BatchMakeInvoiceResponse.Data>() {
    class Data(
        val taskNo: String?
    )
}
