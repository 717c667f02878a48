/*
 * Wraps the reply to an invoice retry, whose payload holds only a nullable task number, the same
 * shape as the batch reply.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class RetryMakeInvoiceResponse : BaseResponse<RetryMakeInvoiceResponse.Data>() {
    class Data(
        val taskNo: String?
    )
}
