/*
 * Builds the JSON text that a client sends to the push server for connect handshakes, heartbeats
 * and acknowledgements. Each companion factory fills a PushRequest from a PushConfig, sets msgType
 * (0 connect, 1 heartbeat, 3 ack), converts shopId to Int and serializes the result with JsonUtil.
 * The DeviceType.ORAY variants override deviceType and also fill machineId, groupId and a fixed
 * clientIp literal. The other variants take deviceType from the config. Only forAck sets ID; every
 * other request sends the default 0.
 */
package com.pelvatix.mendianbao.v3.push.data

import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.push.PushConfig
import timber.log.Timber

/**
 * 推送系统交互数据
 * @param ID 请求中为0，返回包中此项为请求包消息号
 * @param deviceToken 长连接身份令牌
 * @param deviceType 来源设备
 * @param msgType 消息类型 0:用于连接长连接 1:用于在线心跳 2:推送消息通知 3:用于推送消息的正常响应, 4:连接长连接，不新增记录
 * @param shopId 门店ID
 * @param version 版本
 * @param wsVersion 服务内部字段
 * @param machineId 机器编码，pos:硬件机器id,K1 sdk 生成id
 * @param groupId 分组id,如果是PC收银端需要填写收银机编号
 * @param clientIp 当前连接客户端ip
 * @param lastHeartTime 上一次心跳发送时间 yyyy-mm-dd hh:mi:ss
 * @param data 数据包体,根据 msgType 不用包体数据不一样
 */
data class PushRequest(
    val ID: Long = 0,
    val clientId: String,
    val deviceToken: String,
    val deviceType: Int,
    val msgType: Int,
    val shopId: Int, // 具体的门店ID
    val version: String = "1.0",
    val wsVersion: Int = 3,
    val machineId: String = "",
    val groupId: String = "",
    val clientIp: String = "",
    val lastHeartTime: String = "", // 可不传
    val data: String = ""
) {
    companion object {
        /**
         * Oray 设备的握手请求
         */
        @JvmStatic
        fun forOrayHandShake(config: PushConfig): String {
            // The config's deviceType is ignored here, and deviceId fills both clientId and
            // machineId.
            val request = PushRequest(
                clientId = config.deviceId,
                deviceToken = config.deviceToken,
                deviceType = DeviceType.ORAY.value.toInt(),
                msgType = 0,
                shopId = toIntSafe(config.shopId),
                machineId = config.deviceId,
                groupId = config.groupID,
                clientIp = "192.168.1.11",
            )
            return JsonUtil.toJson(request)
        }

        /**
         * 作为初始化请求
         *
         */
        @JvmStatic
        fun forHandShake(config: PushConfig): String {
            // Only the required fields are set, so version "1.0", wsVersion 3 and empty strings
            // for the remaining fields go out as defaults.
            val request = PushRequest(
                clientId = config.deviceId,
                deviceToken = config.deviceToken,
                deviceType = config.deviceType.value.toInt(),
                msgType = 0,
                shopId = toIntSafe(config.shopId)
            )
            return JsonUtil.toJson(request)
        }

        /**
         * 作为心跳请求
         */
        @JvmStatic
        fun forHeartbeat(config: PushConfig): String {
            // This is the same shape as the handshake; only msgType 1 tells the server it is a
            // heartbeat, and lastHeartTime is left empty.
            val request = PushRequest(
                clientId = config.deviceId,
                deviceToken = config.deviceToken,
                deviceType = config.deviceType.value.toInt(),
                msgType = 1,
                shopId = toIntSafe(config.shopId)
            )
            return JsonUtil.toJson(request)
        }

        /**
         * Oray 设备的心跳请求
         */
        @JvmStatic
        fun forOrayHeartbeat(config: PushConfig): String {
            val request = PushRequest(
                clientId = config.deviceId,
                deviceToken = config.deviceToken,
                deviceType = DeviceType.ORAY.value.toInt(),
                msgType = 1,
                shopId = toIntSafe(config.shopId),
                machineId = config.deviceId,
                groupId = config.groupID,
                clientIp = "192.168.1.11",
            )
            return JsonUtil.toJson(request)
        }

        /**
         * 作为收到推送结果的Ack, 需要把推送时的ID记录并在此处传入
         */
        @JvmStatic
        fun forAck(config: PushConfig, id: Long): String {
            // The id passed in should be the message number of the received PushResponse (its ID),
            // so the server can match this normal response to that push.
            val request = PushRequest(
                ID = id,
                clientId = config.deviceId,
                deviceToken = config.deviceToken,
                deviceType = config.deviceType.value.toInt(),
                msgType = 3,
                shopId = toIntSafe(config.shopId)
            )
            return JsonUtil.toJson(request)
        }

        /**
         * A shopId that is not an Int, such as "abc", "" or "3000000000" (beyond Int range), is
         * logged and becomes 0, so the request is still built rather than throwing.
         */
        private fun toIntSafe(value: String): Int {
            return try {
                value.toInt()
            } catch (e: NumberFormatException) {
                Timber.e(e, "toIntSafe():")
                0
            }
        }
    }
}
