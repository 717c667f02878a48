package com.pelvatix.mendianbao.v3.data.kdsapi.entity

/**
 * Only calledTimestamp lacks a default, so every caller must supply it.
 */
data class KdsContentParams(
    val channelKey: String = "100_diannei",
    val orderSubType: String = "0",
    val calledTimestamp: String,
    val visitorCode: String = "",
    val visitorHeadImg: String = "",
    val visitorName: String = "",
    val callStatus: String = "",
    val speakCount: Int = 1,
    val orderFlag: String = ""
)
