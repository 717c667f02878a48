/*
 * Carries an order key, remark and title for one operation-log entry and exposes them as the
 * string map sent online.
 */
package com.pelvatix.mendianbao.v3.core.service.log

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class AddOperationLogParams(
    val saasOrderKey: String,
    val logRemark: String,
    val title: String
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // Map keys equal the property names, so renaming a key changes the request fields.
        return hashMapOf(
            "saasOrderKey" to saasOrderKey,
            "logRemark" to logRemark,
            "title" to title
        )
    }
}
