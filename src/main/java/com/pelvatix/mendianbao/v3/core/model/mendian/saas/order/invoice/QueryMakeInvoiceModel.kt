/*
 * Holds one page of invoice task records built by GetMakeInvoiceResponse.Data.transform.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice

// 获取开票记录
class QueryMakeInvoiceModel(
    val total: Int,
    val pages: Int,
    val recordList: List<MakeInvoiceModel>,
    val pageNo: Int,
    val pageSize: Int
) {
    /**
     * Every property is mutable and has a default, so it can be built empty.
     */
    class MakeInvoiceModel(
        var taskNo: String = "",
        var successCount: Int = 0,
        var failCount: Int = 0,
        var failMessage: String = ""
    )
}
