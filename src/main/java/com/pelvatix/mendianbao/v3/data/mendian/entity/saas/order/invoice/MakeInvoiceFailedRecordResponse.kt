/*
 * Describes one page of failed invoice records: paging counters plus a list of per-order entries
 * with tax shop details and the returned message.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class MakeInvoiceFailedRecordResponse :
    BaseResponse<MakeInvoiceFailedRecordResponse.Data>() {
    /**
     * recordList may be null, so callers must handle a missing list as well as an empty one.
     */
    class Data (
        val total: Int,
        val pages: Int,
        val recordList: List<MakeInvoiceRecord>?,
        val pageNo: Int,
        val pageSize: Int
    )

     /**
      * Every field is nullable, and the invoice total arrives as a string rather than a number.
      */
     class MakeInvoiceRecord (
        val taxOrderNo: String?,
        val orderKey: String?,
        val shopOrderKey: String?,
        val groupID: String?,
        val taxShopID: String?,
        val taxShopName: String?,
        val invoiceTotal: String?,
        val responseReturnMsg: String?
    )

}
