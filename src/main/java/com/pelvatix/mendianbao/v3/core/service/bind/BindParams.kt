/*
 * Builds the field map for a shop binding request. It merges the shop credentials and device
 * values given at construction with the app key and device id read from the context's config, and
 * adds the running Android release. The map is built fresh on each call.
 */
package com.pelvatix.mendianbao.v3.core.service.bind

import android.os.Build
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class BindParams(val shopId: String,
                 val shopSecret: String,
                 val runtimeEnvPCName: String,
                 val deviceType: DeviceType = DeviceType.MENDIANBAO,
                 private val supportSite: String = "1",
                 private val runtimeEnvScreenSize: String = "",
                 private val shellCurrVersionNo: String = "") : BaseParams {

    /**
     * Every key is written once. Empty defaults such as runtimeEnvScreenSize are sent as empty
     * strings, not left out.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("shopID", this@BindParams.shopId)
            put("shopSecret", this@BindParams.shopSecret)
            // The enum's value goes through toInt and back to text, so the field carries the
            // integer form.
            put("deviceType", this@BindParams.deviceType.value.toInt().toString())
            put("runtimeEnvPCName", this@BindParams.runtimeEnvPCName)
            put("appKey", context.config.appKey)
            put("deviceKey", context.config.deviceId)
            // deviceName has no field of its own and repeats runtimeEnvPCName.
            put("deviceName", this@BindParams.runtimeEnvPCName)
            put("supportSite", this@BindParams.supportSite)
            put("shellCurrVersionNo", this@BindParams.shellCurrVersionNo)
            // For example, a device on release 13 sends "Android 13".
            put("runtimeEnvOS", "Android " + Build.VERSION.RELEASE)
            put("runtimeEnvScreenSize", this@BindParams.runtimeEnvScreenSize)
        }
    }
}
