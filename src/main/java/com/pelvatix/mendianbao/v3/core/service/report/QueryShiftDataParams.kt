/*
 * Collects a time range, a checkout filter and paging values into the string map for a shift data
 * query, copying the strings as given and ignoring the context.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class QueryShiftDataParams(val startDateTime: String,
                           val endDateTime: String,
                           val checkoutBy: String,
                           val pageNo: Int,
                           val pageSize: Int) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val params = mutableMapOf<String, String>()

        params["startDateTime"] = startDateTime
        params["endDateTime"] = endDateTime
        params["checkoutBy"] = checkoutBy
        // The paging ints are sent as decimal text, so pageNo 2 becomes "2".
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()

        return params
    }
}
