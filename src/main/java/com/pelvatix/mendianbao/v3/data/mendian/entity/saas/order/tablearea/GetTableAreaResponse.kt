/*
 * Types the table-area reply as a base response whose payload is a records wrapper of
 * TableAreaRecord entries.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablearea

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetTableAreaResponse : BaseResponse<BaseRecordsData<out TableAreaRecord>>()
