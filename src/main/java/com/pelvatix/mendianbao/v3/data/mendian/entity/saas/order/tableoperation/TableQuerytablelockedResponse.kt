/*
 * Types the query-table-locked reply as a base response whose payload is a plain string.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

open class TableQuerytablelockedResponse : BaseResponse<String>() {

}
