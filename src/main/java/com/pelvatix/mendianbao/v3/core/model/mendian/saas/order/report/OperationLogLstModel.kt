/*
 * Holds one page of operation-log records as immutable values: paging counters and the record list
 * on the outer class, and every field of each record as a non-nullable String.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

data class OperationLogLstModel(
        val pageNo: Int,
        val pageSize: Int,
        val pages: Int,
        val total: Int,
        val recordList: List<OperationLogModel>
) {
    /**
     * Every field is a String, times and IDs included, so any parsing or comparison is left to
     * whoever reads it.
     */
    data class OperationLogModel(
            val action: String,
            val actionTime: String,
            val createBy: String,
            val createTime: String,
            val deviceCode: String,
            val deviceGroupName: String,
            val deviceKey: String,
            val deviceName: String,
            val groupID: String,
            val itemID: String,
            val logDate: String,
            val logLevel: String,
            val logRemark: String,
            val logSubject: String,
            val operationKey: String,
            val operationType: String,
            val shopID: String
    )
}
