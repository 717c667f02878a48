/*
 * Holds the table name and order key needed to cancel a table lock, and turns them into the
 * request map sent by the cancel-lock call.
 */
package com.pelvatix.mendianbao.v3.core.service.order.tableoperation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class CancelTableLockedParams(val tableName: String,
                              val saasOrderKey: String) : BaseParams {
    /**
     * Builds a new two-key map from the constructor values, taken as given.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> = hashMapOf(
            "tableName" to tableName,
            "saasOrderKey" to saasOrderKey
    )
}
