/*
 * Puts the device key and salt given at construction into a two-field request map. The context
 * argument is not read.
 */
package com.pelvatix.mendianbao.v3.core.service.bind

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetRegisterInfoParams(val deviceKey: String,
                            val salt: String) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("deviceKey", deviceKey)
            put("salt", salt)
        }
    }
}
