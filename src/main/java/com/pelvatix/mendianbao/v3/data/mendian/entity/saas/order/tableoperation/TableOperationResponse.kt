/*
 * Models a table-operation reply. Its payload holds print content, a list of printer jobs and the
 * resulting table status records. Every property has a private setter, so code outside its class
 * can read but not assign it.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablestatus.TableStatusRecord

open class TableOperationResponse : BaseResponse<TableOperationResponse.TableOperationData>() {
    /**
     * Inner, so each instance is bound to an enclosing TableOperationResponse.
     */
    open inner class TableOperationData {
        var printDCContent: String? = null
            private set
        var printLst: List<PrinterModel>? = null
            private set
        var records: List<TableStatusRecord>? = null
            private set
    }

    /**
     * One print job: printer key, content and copy count, each nullable.
     */
    inner class PrinterModel {
        var copies: Int? = null
            private set
        var printContent: String? = null
            private set
        var printerKey: String? = null
            private set
    }
}
