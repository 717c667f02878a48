/*
 * Holds one page of failed invoice records, with paging numbers filled by
 * MakeInvoiceFailedRecordResponse.Data.transform.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice

// 获取开票失败记录
class QueryFailedMakeInvoiceModel(
    val total: Int,
    val pages: Int,
    val recordList: List<MakeInvoiceModel>,
    val pageNo: Int,
    val pageSize: Int
) {
    /**
     * Every field is a String, each filled through toNonNullString.
     */
    class MakeInvoiceModel(
        val taxOrderNo: String,
        val orderKey: String,
        val shopOrderKey: String,
        val groupID: String,
        val taxShopID: String,
        val taxShopName: String,
        val invoiceTotal: String,
        val responseReturn: String
    )
}
