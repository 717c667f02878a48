/*
 * Builds the field map for registering this device. The device id comes from the context's config,
 * and the names default to Build.MODEL.
 */
package com.pelvatix.mendianbao.v3.core.service.bind

import android.os.Build
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * runtimeEnvScreenSize has no default, so every caller must pass it. The Build.MODEL defaults are
 * read when the object is constructed.
 */
class DeviceRegParams(val runtimeEnvPCName: String = Build.MODEL,
                      val runtimeEnvScreenSize: String, val deviceName: String = Build.MODEL,
                      val deviceType: DeviceType = DeviceType.MENDIANBAO) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> =
            hashMapOf<String, String>().apply {
                put("deviceKey", context.config.deviceId)
                put("deviceName", deviceName)
                put("deviceType", deviceType.value.toInt().toString())
                put("runtimeEnvPCName", runtimeEnvPCName)
                // Only the plain platform name is sent here, with no release number.
                put("runtimeEnvOS", "Android")
                put("runtimeEnvScreenSize", runtimeEnvScreenSize)
            }
}
