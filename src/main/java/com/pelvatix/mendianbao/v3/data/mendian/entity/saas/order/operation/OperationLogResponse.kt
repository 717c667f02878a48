/*
 * Models one page of operation log entries: a Data payload with page counters and a nullable list
 * of log records, each holding the action, its times, device details, shop and group identifiers
 * and log level, subject and remark.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.operation

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class OperationLogResponse : BaseResponse<OperationLogResponse.Data>() {

    /**
     * All properties are mutable and defaulted, so an instance can be built empty and filled in
     * later, with counters starting at zero and the list at null.
     */
    class Data (
        var pageNo: Int = 0,
        var pageSize: Int = 0,
        var pages: Int = 0,
        var total: Int = 0,
        var recordList: List<OperationLog>? = null
    ) {

        /**
         * Every field is an optional string, times and log level included, so nothing here parses
         * or checks values.
         */
        class OperationLog (
            var action: String? = null,
            var actionTime: String? = null,
            var createBy: String? = null,
            var createTime: String? = null,
            var deviceCode: String? = null,
            var deviceGroupName: String? = null,
            var deviceKey: String? = null,
            var deviceName: String? = null,
            var groupID: String? = null,
            var itemID: String? = null,
            var logDate: String? = null,
            var logLevel: String? = null,
            var logRemark: String? = null,
            var logSubject: String? = null,
            var operationKey: String? = null,
            var operationType: String? = null,
            var shopID: String? = null
        )
    }
}
