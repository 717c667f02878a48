package com.pelvatix.mendianbao.v3.data.mendian.client

import com.google.gson.Gson

/**
 * Describes this device to the store service; MenDianClient sends it as JSON in the "device"
 * header of every request.
 */
data class DeviceHeader(
    val uid: String,
    val version: String,
    val screenInfo: String,
    val deviceName: String = ""
) {
    /**
     * Header values must be ASCII, so characters beyond it (a Chinese device name) are written as
     * JSON \u escapes.
     */
    val json: String
        get() = buildString {
            Gson().toJson(this@DeviceHeader).forEach { c ->
                if (c.toInt() < 0x80) append(c) else append(String.format("\\u%04x", c.toInt()))
            }
        }
}
