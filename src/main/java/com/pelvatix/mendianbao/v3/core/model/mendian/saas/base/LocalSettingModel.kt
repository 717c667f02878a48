/*
 * Holds local device settings as booleans, each false when not passed to the constructor.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

class LocalSettingModel(
    val autoReceipt: Boolean = false,
    val onlyShowThisDeviceGroupInfo: Boolean = false,
    val isConvergeQrCode: Boolean = false, // 是否开启二维码聚合
    val isMixedDelivery: Boolean = false,
    val isAutoEndDay: Boolean = false // 是否自动日结
)
