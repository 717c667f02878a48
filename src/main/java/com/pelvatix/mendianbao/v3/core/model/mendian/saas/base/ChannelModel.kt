/*
 * Plain value type describing a channel by key, name, ID and code.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

/**
 * Key and name default to empty strings, while ID and code may be null.
 */
data class ChannelModel(
    val channelKey: String = "",
    val channelName: String = "",
    val channelID: String? = null,
    val channelCode: String? = null
)
