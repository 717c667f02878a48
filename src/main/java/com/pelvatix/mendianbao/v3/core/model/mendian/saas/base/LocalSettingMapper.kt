/*
 * Turns the local-settings response data into a LocalSettingModel of booleans.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.localsetting.LocalSettingsResponse

fun LocalSettingsResponse.Data.transform(): LocalSettingModel {
    // Each flag is true only when its raw value equals 1, and any other value gives false.
    return LocalSettingModel(
        autoReceipt = autoReceipt == 1,
        onlyShowThisDeviceGroupInfo = onlyShowThisDeviceGroupInfo == 1,
        isConvergeQrCode = isConvergeQrCode == 1,
        isMixedDelivery = isMixedDelivery == 1,
        isAutoEndDay = isAutoEndDay == 1
    )
}
