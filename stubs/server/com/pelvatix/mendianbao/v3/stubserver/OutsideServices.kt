// Stand-ins for the outside services the app calls besides the shop's backend (none available
// here): the Baidu face API, Aliyun OSS pictures, the 5i card service, the POS-health (Oray) report
// and push channel, and a call-number screen on the LAN. One server for the whole run, on the call
// screen's loopback address (CallScreenStandIn.bind),
// because the app keeps some of their clients for the life of the process; ShopServer.start()
// starts it and points the app's settings (system properties) at it.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object OutsideServices {

    private val server = MockWebServer()
    private var started = false

    val face = FaceStandIn()
    val oss = OssStandIn(File("stubs/server/oss"))
    val callScreen = CallScreenStandIn()

    /** The POS-health push channel (OrayPushService), at ws://<host>/ws. */
    val health = PushChannel()

    /** The POS-health reports received: each one's content (ReportMsgContent JSON), in order. */
    val healthReports: MutableList<JsonObject> = CopyOnWriteArrayList()

    /** 5i companies' card keys (the MIFARE key A of their member cards), by company ID. */
    val card5iKeys = mutableMapOf("199" to "5iKey1")

    private var host = "127.0.0.1"

    val url: String get() = "http://$host:${server.port}/"

    /** Starts the server once and points the settings at it: face, OSS, 5i and the POS-health service. */
    @Synchronized
    fun start() {
        if (started) return
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        })
        host = callScreen.bind()
        server.start(InetAddress.getByName(host), 0)
        Runtime.getRuntime().addShutdownHook(Thread { callScreen.stop(); server.shutdown() })
        callScreen.start(server.port)
        started = true
        System.setProperty("mendianbao.face.url", url)
        System.setProperty("mendianbao.oss.url", url.removeSuffix("/"))
        System.setProperty("mendianbao.card5i.url", url)
        System.setProperty("mendianbao.health.url", url)
        System.setProperty("mendianbao.health.push.url", "ws://$host:${server.port}/ws")
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val requestUrl = request.requestUrl
        val path = requestUrl.encodedPath().trimStart('/')
        val query = requestUrl.queryParameterNames().associateWith { requestUrl.queryParameter(it).orEmpty() }
        val body = request.body.readUtf8()
        return when {
            path == "ws" && request.getHeader("Upgrade") == "websocket" -> health.accept()
            path == "oauth/2.0/token" || path.startsWith("rest/2.0/face/") -> face.answer(path, query, body)
            path == oss.bucket || path.startsWith(oss.bucket + "/") -> oss.answer(URLDecoder.decode(path, "UTF-8"), query)
            path == "erp/getCardParam.action" -> cardParam(query)
            path == "poshealth/clientReportBase/reportMsg" -> healthReport(body)
            path == "scs/kds" -> callScreen.answer(body)
            else -> {
                System.err.println("OutsideServices: no stand-in for $path")
                MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * The POS-health console asks the device [machineId] for remote control: a launch-control
     * message on its health channel, for the shop and group of its last report. Answers the message ID.
     */
    fun controlDevice(machineId: String, controlType: String = "1"): Long {
        val report = healthReports.lastOrNull { it.get("machineId")?.asString == machineId } ?: JsonObject()
        return health.send("HLL_POSHEALTH_MSG_LAUNCH_CONTROL", JsonObject().apply {
            addProperty("controlTraceId", UUID.randomUUID().toString())
            addProperty("machineId", machineId)
            addProperty("controlType", controlType)
            addProperty("sender", "poshealth")
            add("groupId", report.get("groupId"))
            add("shopId", report.get("shopId"))
            addProperty("controlParam", "")
            addProperty("userName", "support")
            addProperty("userId", "1")
        }, clientId = machineId)
    }

    /** POST /poshealth/clientReportBase/reportMsg: ReportMsgParams whose content is a ReportMsgContent as JSON text. */
    private fun healthReport(body: String): MockResponse {
        val content = runCatching { JsonParser().parse(JsonParser().parse(body).asJsonObject.get("content").asString).asJsonObject }
            .getOrNull()
        if (content == null || content.get("machineId")?.asString.isNullOrEmpty()) return json("""{"code":"0101030002","msg":"缺少上报内容","success":false}""")
        healthReports += content
        return json("""{"code":"000","msg":"成功","success":true,"data":{"reportID":${healthReports.size}}}""")
    }

    /**
     * GET erp/getCardParam.action (5i): username demo_user, its secret signing the request as the app
     * does, MD5(upper(MD5(secret + randomnum)) + timestamp), upper case; the content XML names the
     * company, whose card key goes back base64-encoded as cardAuth.
     */
    private fun cardParam(query: Map<String, String>): MockResponse {
        val signature = md5(md5(CARD_5I_SECRET + query["randomnum"]).toUpperCase() + query["timestamp"]).toUpperCase()
        val company = Regex("<companyId><!\\[CDATA\\[(.*?)]]></companyId>").find(query["content"].orEmpty())?.groupValues?.get(1)
        val key = card5iKeys[company]
        val (code, msg) = when {
            query["username"] != CARD_5I_USER || query["signature"] != signature -> 1 to "签名错误"
            key == null -> 2 to "商户不存在"
            else -> 0 to "成功"
        }
        val cardAuth = if (code == 0) Base64.getEncoder().encodeToString(key!!.toByteArray()) else ""
        return json("""{"cardAuth":"$cardAuth","result":{"code":$code,"msg":"$msg"}}""")
    }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    /** The 5i account the app signs with (Nfc5iCardUseCase). */
    private const val CARD_5I_USER = "demo_user"
    private const val CARD_5I_SECRET = "YOUR_SIGN_SECRET"
}
