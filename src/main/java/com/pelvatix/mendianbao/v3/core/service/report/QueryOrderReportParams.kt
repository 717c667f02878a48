/*
 * Wraps one report date as the single reportDate entry of the request map for an order report; the
 * context argument is not used.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class QueryOrderReportParams(val reportDate: String) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["reportDate"] = reportDate
        return params
    }
}
