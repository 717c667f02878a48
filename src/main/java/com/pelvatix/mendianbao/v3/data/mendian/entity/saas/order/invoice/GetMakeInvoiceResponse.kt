/*
 * Models a paged list of invoicing task records, each pairing a task number with success and
 * failure counts and a failure message.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetMakeInvoiceResponse : BaseResponse<GetMakeInvoiceResponse.Data>() {

    class Data(
        val total: Int,
        val pages: Int,
        val recordList: List<MakeInvoiceRecord>,
        val pageNo: Int,
        val pageSize: Int
    )

    /**
     * These fields are declared non-null, unlike the fields of the failed-record response.
     */
    class MakeInvoiceRecord(
        val taskNo: String,
        val successCount: Int,
        val failCount: Int,
        val failMessage: String
    )
}
