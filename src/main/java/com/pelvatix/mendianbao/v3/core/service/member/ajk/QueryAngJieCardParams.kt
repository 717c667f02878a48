/*
 * Holds a member id and a pay subject key, and sends them as a two-entry map for an online query.
 */
package com.pelvatix.mendianbao.v3.core.service.member.ajk

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class QueryAngJieCardParams(
    val strMId: String,
    val paySubjectKey: String,
) : BaseParams {
    /**
     * The context argument is not read, and each map key repeats its property name.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
            "strMId" to strMId,
            "paySubjectKey" to paySubjectKey,
        )
    }
}
