// Stand-in for the push servers (not available) that the app's push/ package keeps a WebSocket to:
// the business push of PushService and the POS-health channel of OrayPushService. It takes each
// device's handshake, answers its heartbeats, sends it messages and takes their acks.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * The protocol of push/data (PushRequest, PushResponse, PushMessageParser). A device sends
 * PushRequest JSON: msgType 0 handshake (clientId, deviceToken, deviceType, shopId), 1 heartbeat,
 * 3 ack of the message ID. It is sent PushResponse JSON: msgType 0 answers the handshake (the app
 * then starts its heartbeat), 1 answers a heartbeat, 2 is a message whose "data" is the JSON text
 * {msgType: a type of push/data/Consts.kt, msgSubEvent, msgData}, meant for the client when its
 * businessType is "0". A message a device does not acknowledge is sent again at its next handshake.
 */
class PushChannel {

    private class Device(val socket: WebSocket, val clientId: String, val shopId: String)

    private class Message(val id: Long, val clientId: String, val frame: String)

    private val devices = CopyOnWriteArrayList<Device>()
    private val unacked = CopyOnWriteArrayList<Message>()
    private val nextId = AtomicLong(System.currentTimeMillis())

    /** The clientIds (device IDs) that shook hands and are connected. */
    val clients: List<String> get() = devices.map { it.clientId }

    /** IDs of the messages the devices acknowledged, in order. */
    val acked: MutableList<Long> = CopyOnWriteArrayList()

    /** The answer to a WebSocket upgrade request. */
    fun accept(): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) =
            receive(webSocket, JsonParser().parse(text).asJsonObject)

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            drop(webSocket)
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)
    })

    private fun receive(socket: WebSocket, request: JsonObject) {
        val shopId = request.get("shopId")?.asString.orEmpty()
        when (request.get("msgType")?.asInt) {
            HANDSHAKE -> {
                val clientId = request.get("clientId")?.asString.orEmpty()
                devices.removeIf { it.socket == socket || it.clientId == clientId }
                devices += Device(socket, clientId, shopId)
                socket.send(frame(HANDSHAKE, shopId))
                unacked.filter { it.clientId == clientId }.forEach { socket.send(it.frame) }
            }
            HEARTBEAT -> socket.send(frame(HEARTBEAT, shopId))
            ACK -> {
                val id = request.get("ID")?.asLong ?: return
                if (unacked.removeIf { it.id == id }) acked += id
            }
        }
    }

    private fun drop(socket: WebSocket) {
        devices.removeIf { it.socket == socket }
    }

    /**
     * Sends a message of [type] with [data] (its msgData) to the connected devices of [shopId],
     * or to the device [clientId] when that is given; answers the message ID.
     */
    fun send(type: String, data: JsonObject, subEvent: String = "NONE", shopId: String? = null, clientId: String? = null): Long {
        val id = nextId.incrementAndGet()
        val content = JsonObject().apply {
            addProperty("msgType", type)
            addProperty("msgSubEvent", subEvent)
            add("msgData", data)
        }
        for (device in devices) {
            if (shopId != null && device.shopId != shopId || clientId != null && device.clientId != clientId) continue
            val message = Message(id, device.clientId, frame(NOTICE, device.shopId, id, content.toString()))
            unacked += message
            device.socket.send(message.frame)
        }
        return id
    }

    private fun frame(msgType: Int, shopId: String, id: Long = 0, data: String? = null) = JsonObject().apply {
        addProperty("ID", id)
        addProperty("msgType", msgType)
        addProperty("businessType", FOR_CLIENT)
        addProperty("shopID", shopId)
        addProperty("wsVersion", "3")
        data?.let { addProperty("data", it) }
    }.toString()

    companion object {
        private const val HANDSHAKE = 0
        private const val HEARTBEAT = 1
        private const val NOTICE = 2
        private const val ACK = 3
        private const val FOR_CLIENT = "0"
    }
}
