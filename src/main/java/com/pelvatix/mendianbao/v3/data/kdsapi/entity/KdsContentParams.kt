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
) {
    /**
     * Built from a call-screen order: the channel key, sub-type and time are sent as channelKey,
     * orderSubType and calledTimestamp, the customer as visitorName, kdsType as speakCount and the
     * remark as orderFlag.
     */
    constructor(
        waiterNum: String,
        orderType: String,
        orderTime: String,
        visitorCode: String,
        userName: String,
        callStatus: String,
        kdsType: Int,
        remark: String
    ) : this(
        channelKey = waiterNum,
        orderSubType = orderType,
        calledTimestamp = orderTime,
        visitorCode = visitorCode,
        visitorName = userName,
        callStatus = callStatus,
        speakCount = kdsType,
        orderFlag = remark
    )
}
