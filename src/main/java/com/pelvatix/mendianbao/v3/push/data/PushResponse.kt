package com.pelvatix.mendianbao.v3.push.data

/**
 * msgType numbering differs from PushRequest: here 1 is a push notification, while in requests 1
 * is a heartbeat.
 */
data class PushResponse(
    /**
     * 推送消息号
     */
    val ID: Long = 0,
    /**
     * 消息类型
     */
    val msgType: Int = 0, // 消息类型 0:用于连接正常时服务器返回信息 1:推送消息通知 2:下发日志。默认请求成功。

    /**
     * 原始推送消息TYPE即Data里面type
     */
    val businessType: String? = null,

    /**
     * 原始终端
     */
    val deviceType: Int = 0,
    /**
     * 重新请求的时间,单位毫秒
     */
    val expire: Int = 0,

    /**
     * 推动消息指定门店
     */
    val shopID: String? = null,

    /**
     * 消息解析版本
     */
    val wsVersion: String? = null,

    /**
     * 错误码
     */
    val errorCode: String? = null,

    /**
     * 错误消息提示
     */
    val errorMsg: String? = null
) {
    /**
     * A null businessType, or any value other than "0", returns false.
     */
    val isForClient: Boolean
        get() = this.businessType == BUSINESS_TYPE_FOR_CLIENT

    /**
     * The push message number (ID) under its lower-case name.
     */
    val id: Long
        get() = ID

    companion object {
        /**
         * CLM返回的type为这个时，说明是给客户端的消息。其它值为ECM
         */
        const val BUSINESS_TYPE_FOR_CLIENT = "0"
    }
}
