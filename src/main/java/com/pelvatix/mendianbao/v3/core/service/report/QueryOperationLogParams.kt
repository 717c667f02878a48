/*
 * Turns a search date and paging values into the string map that BaseParams callers send for an
 * operation-log query; the context is not read.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class QueryOperationLogParams(val searchDate: String, val pageNo: Int, val pageSize: Int) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["searchDate"] = searchDate
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        return params
    }
}
