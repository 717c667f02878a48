package com.pelvatix.mendianbao.v3.data.kdsapi.entity

/**
 * Body of the push to a call-number screen: the orders to show, in display order. ip and port
 * name the screen the list is meant for.
 */
data class KdsParams(
    val code: Int = 1,
    val contentLst: List<KdsContentParams> = emptyList(),
    val ip: String = "",
    val port: String = ""
)
