/*
 * Response type whose Data exposes a single read-only, nullable invoiceValue string.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class MemberOutInvoiceResponse : BaseResponse<MemberOutInvoiceResponse.Data>() {
    class Data {
        val invoiceValue: String? = null
    }
}
