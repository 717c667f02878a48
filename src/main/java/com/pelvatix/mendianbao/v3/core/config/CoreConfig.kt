/*
 * Holds the settings a core session is built from: client config, service and environment type,
 * app key and device identity, plus flags and tokens that can be changed after construction.
 */
package com.pelvatix.mendianbao.v3.core.config

import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient

data class CoreConfig(
    val clientConfig: MenDianClient.Config,
    val serviceType: ServiceType,
    val envType: EnvType,
    val appKey: String,
    val deviceId: String,
    val deviceName: String,
    val deviceType: DeviceType,
    @get:JvmName("getIsOffline")
    var isOffline:Boolean = false,
    @get:JvmName("getIsTeaSec")
    var isTeaSec:Boolean = false,
    @get:JvmName("getIsTableSec")
    var isTableSec:Boolean = false,
    var deviceToken:String = "",
    var shopToken:String = "",
    var salt:String = "",
) {
    val isCloud:Boolean = true

    /**
     * The getter's JvmName keeps its JVM name from clashing with this function.
     */
    fun isOffline(): Boolean = isOffline

    fun isTeaSec(): Boolean = isTeaSec

    fun isTableSec(): Boolean = isTableSec
}
