/*
 * Turns a platform and action pair into the two-entry map sent when setting shop status.
 */
package com.pelvatix.mendianbao.v3.core.service.platform

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class SetShopStatusParams(
    val platform: String,
    val action: String
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
            "platform" to platform,
            "action" to action
        )

    }
}
