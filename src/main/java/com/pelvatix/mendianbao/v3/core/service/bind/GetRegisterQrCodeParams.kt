/*
 * Builds the field map for a registration QR code request. The device key and salt are always
 * sent, and optional fields are added only when given. Device type, OS version and device name are
 * filled in here rather than passed in.
 */
package com.pelvatix.mendianbao.v3.core.service.bind

import android.os.Build
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.util.DeviceInfoUtil
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetRegisterQrCodeParams(val deviceKey: String,
                              val salt: String,
                              val shopID: String = "",
                              val productVersion: String = "",
                              val productCode: String = "",
                              val deviceModel: String = "",
                              val devicePlatform: String = "",
                              val deviceScreen : String = "") : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("deviceKey", deviceKey)
            put("salt", salt)
            // Unlike the bind parameters, an empty optional value is left out of the map entirely,
            // so the key is absent rather than blank.
            if (shopID.isNotEmpty()) {
                put("shopID", shopID)
            }

            // The type is always MENDIANBAO here; this class has no parameter to change it.
            put("deviceType", DeviceType.MENDIANBAO.value.toInt().toString())

            if (productVersion.isNotEmpty()) {
                put("productVersion", productVersion)
            }
            if (productCode.isNotEmpty()) {
                put("productCode", productCode)
            }
            // osVersion is always present and reads the release from Build, for example "Android
            // 13".
            put("osVersion", "Android " + Build.VERSION.RELEASE)
            if (deviceModel.isNotEmpty()) {
                put("deviceModel", deviceModel)
            }
            if (devicePlatform.isNotEmpty()) {
                put("devicePlatform", devicePlatform)
            }

            if (deviceScreen.isNotEmpty()) {
                put("deviceScreen", deviceScreen)
            }

            // deviceName always comes from DeviceInfoUtil and is written even when deviceModel was
            // empty and left out.
            put("deviceName", DeviceInfoUtil.getDeviceModel())
        }
    }
}
