/*
 * Holds the device identity sent with a food-list request.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetFoodLstParams(
        val deviceKey: String,
        val deviceName: String
) : BaseParams {

    /**
     * A new map is built on each call, holding just the two device fields under the keys deviceKey
     * and deviceName.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> =
            hashMapOf(
                    "deviceKey" to deviceKey,
                    "deviceName" to deviceName
            )

    companion object {
        // Maps CoreConfig.deviceId to deviceKey and deviceName to deviceName.
        @JvmStatic
        fun fromParams(user: CoreConfig): GetFoodLstParams =
                GetFoodLstParams(
                        deviceKey = user.deviceId,
                        deviceName = user.deviceName
                )
    }
}
