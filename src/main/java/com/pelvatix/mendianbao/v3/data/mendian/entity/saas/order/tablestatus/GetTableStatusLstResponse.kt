/*
 * Types the table-status reply as a base response whose payload is a records wrapper of
 * TableStatusRecord entries.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablestatus

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetTableStatusLstResponse : BaseResponse<BaseRecordsData<out TableStatusRecord>>() {
    /**
     * Adds a nullable areaList to the records wrapper; it fits the response's out-projected
     * payload type.
     */
    class Data(val areaList: List<String>? = null) :
            BaseRecordsData<TableStatusRecord>()
}
