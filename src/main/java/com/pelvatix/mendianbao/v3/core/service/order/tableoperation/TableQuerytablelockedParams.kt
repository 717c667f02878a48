/*
 * Holds the table name and order key for the locked-state query, and builds the map sent by the
 * query call.
 */
package com.pelvatix.mendianbao.v3.core.service.order.tableoperation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class TableQuerytablelockedParams(val tableName: String,
                                  val saasOrderKey: String) : BaseParams {

    /**
     * Holds the same two keys as the cancel-lock map.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> = hashMapOf(
            "tableName" to tableName,
            "saasOrderKey" to saasOrderKey
    )
}
