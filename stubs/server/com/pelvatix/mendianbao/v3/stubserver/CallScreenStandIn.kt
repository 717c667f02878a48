// Stand-in for a call-number screen (KDS) on the shop's LAN (not available): it answers the LAN
// search (com.example.amyli) on UDP port 8688 with its name and HTTP port, and shows the order list
// the app posts to scs/kds.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import kotlin.random.Random

class CallScreenStandIn(val name: String = "叫号屏 1") {

    private var socket: DatagramSocket? = null

    /** The orders the screen shows (KdsParams.contentLst as last posted), in display order. */
    @Volatile
    var shown: JsonArray = JsonArray()
        private set

    /**
     * Takes the search port on the address standin.search.address names or, unset or taken there
     * (by another sandbox of the run), on a free loopback address of its own, which it names there:
     * the port is fixed, and runs side by side on one machine each need their own. Gives the address
     * (127.0.0.1 when the port is taken).
     */
    fun bind(): String {
        val named = System.getProperty("standin.search.address")
        val s = (listOfNotNull(named) + List(100) { "127.${Random.nextInt(1, 255)}.${Random.nextInt(1, 255)}.${Random.nextInt(2, 255)}" })
            .firstNotNullOfOrNull { runCatching { DatagramSocket(SEARCH_PORT, InetAddress.getByName(it)) }.getOrNull() }
            ?: return "127.0.0.1".also { System.err.println("CallScreenStandIn: UDP port $SEARCH_PORT is taken, no LAN search answers") }
        socket = s
        return s.localAddress.hostAddress.also { System.setProperty("standin.search.address", it) }
    }

    /** Answers each search request ['$', function] with "<name>\n<httpPort>" until [stop]. */
    fun start(httpPort: Int) {
        val s = socket ?: return
        Thread({
            val buffer = ByteArray(64)
            while (!s.isClosed) {
                val ask = DatagramPacket(buffer, buffer.size)
                try {
                    s.receive(ask)
                } catch (e: SocketException) {
                    break
                }
                if (ask.length < 1 || buffer[0] != '$'.toByte()) continue
                val answer = "$name\n$httpPort".toByteArray(Charsets.UTF_8)
                s.send(DatagramPacket(answer, answer.size, ask.address, ask.port))
            }
        }, "call-screen-search").apply { isDaemon = true }.start()
    }

    fun stop() {
        socket?.close()
        socket = null
    }

    /** POST scs/kds: a KdsParams body; its contentLst replaces what the screen shows. */
    fun answer(body: String): MockResponse {
        val list = runCatching { JsonParser().parse(body).asJsonObject.getAsJsonArray("contentLst") }.getOrNull()
        if (list != null) shown = list
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(JsonObject().apply {
            addProperty("code", if (list != null) "200" else "400")
            addProperty("isSuccess", list != null)
            addProperty("data", list?.size() ?: 0)
        }.toString())
    }

    companion object {
        /** ClientConfig.SEARCH_PORT of the search library. */
        const val SEARCH_PORT = 8688
    }
}
