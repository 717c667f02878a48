/*
 * Same shape as the order report params: the report date becomes the only reportDate entry, passed
 * through unchanged, and the context is ignored.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class QueryPayReportParams(val reportDate: String) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["reportDate"] = reportDate
        return params
    }
}
