/*
 * Models a shift-data query response whose BaseResponse payload is a Data page of ShiftReport
 * records with counts and a version string; all fields are mutable and default to zero or null.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.queryshiftdata

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class QueryShiftDataResponse : BaseResponse<QueryShiftDataResponse.Data>() {

    /**
     * Records is nullable, so callers must handle null as well as an empty list.
     */
    class Data(
        var totalSize: Int = 0,
        var recordCount: Int = 0,
        var orderCount: Int = 0,
        var version: String? = null,
        var records: List<ShiftReport>? = null
    ) {

        /**
         * Amounts and times are held as strings, so parsing them is left to callers.
         */
        class ShiftReport(
            var actionTime: String? = null,
            var checkoutBy: String? = null,
            var createTime: String? = null,
            var deviceCode: String? = null,
            var deviceGroupName: String? = null,
            var deviceKey: String? = null,
            var deviceName: String? = null,
            var endWorkTime: String? = null,
            var groupID: String? = null,
            var inSpareCashAmount: String? = null,
            var itemID: String? = null,
            var outSpareCashAmount: String? = null,
            var printTxt: String? = null,
            var shiftKey: String? = null,
            var shiftName: String? = null,
            var shiftRemark: String? = null,
            var shopID: String? = null,
            var startWorkTime: String? = null
        )
    }
}
