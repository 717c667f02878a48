/*
 * Java-serializable report payload describing a machine, its group, shop, addresses and versions,
 * carrying a nested ControlMsg.
 */
package com.pelvatix.mendianbao.v3.data.shopapi.entity.oray

import java.io.Serializable

/**
 * controlMsg has no default, so every construction must pass one; beServer, controlType and
 * systemVersion default to "0", "1" and "Android".
 */
data class ReportMsgContent(
    val machineId: String = "", val groupId: String = "", val groupName: String = "",
    val shopId: String = "", val shopName: String = "", val healthVersion: String = "",
    val deviceName: String = "", val beServer: String = "0", val ipAddress: String = "",
    val posVersion: String = "",  var controlMsg: ControlMsg, val controlType: String = "1",
    val controlTraceId: String = "", val systemVersion: String = "Android"
) : Serializable
