/*
 * Holds the table, order key and preLockedBy value for a table-lock request, and turns them into
 * the string map that the lock call sends.
 */
package com.pelvatix.mendianbao.v3.core.service.order.tableoperation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class TableLockedParams(val tableName: String,
                        val saasOrderKey: String,
                        val preLockedBy: String) : BaseParams {

    /**
     * The context is not read here, and each key maps directly to its property.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> = hashMapOf(
            "tableName" to tableName,
            "saasOrderKey" to saasOrderKey,
            "preLockedBy" to preLockedBy
    )
}
