/*
 * Keeps one OkHttp WebSocket open to a push server from a foreground service and forwards the
 * messages it receives to the rest of the app as broadcasts. The start and stop helpers send
 * intents to onStartCommand, which disconnects any old socket first. A connect intent saves the
 * config to SpUtil and connects after a delay. All timed work runs as messages on pushHandler on
 * the main looper: delayed connects, heartbeats and reconnects. Socket callbacks reset the
 * unanswered-heartbeat counter and schedule a reconnect unless isManualDisconnect is set. Every
 * disconnect clears the handler queue and broadcasts the disconnected state.
 */
package com.pelvatix.mendianbao.v3.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import android.util.Log

import com.google.gson.JsonSyntaxException
import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.push.data.PushMessageParser
import com.pelvatix.mendianbao.v3.push.data.PushRequest
import com.pelvatix.mendianbao.v3.push.data.PushResponse
import com.pelvatix.mendianbao.v3.push.data.msg.OrderPaidPush
import com.pelvatix.mendianbao.v3.push.util.sendOrayConnectedBroadcast
import com.pelvatix.mendianbao.v3.push.util.sendOrayDisconnectedBroadcast
import com.pelvatix.mendianbao.v3.push.util.sendOrayPushBroadcast
import com.pelvatix.mendianbao.v3.push.util.SpUtil

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import timber.log.Timber

class OrayPushService : Service() {
    /**
     * Set only by connect. It is read when building the socket request, acks and the client check,
     * so reconnect or sendAck before any connect throws.
     */
    private lateinit var config: PushConfig

    /**
     * Counts heartbeats sent since the last open, close, failure or incoming text frame. When it
     * reaches 4, sendHeartBeat drops the socket and reconnects.
     */
    private var heartBeatNoReponseTimes = 0

    //是否手动断开
    private var isManualDisconnect = false
    private var jobId = 0
    private var startId = 0

    /**
     * Becomes null after onClose or onFailure, so sends made in that state go nowhere.
     */
    private var mWebSocket: WebSocket? = null

    /**
     * Built from config in connect and reused unchanged by every reconnect.
     */
    private var heartbeatJson = ""
    private var handshakeJson = ""

    /**
     * Bounded windows of recently seen push IDs and order keys, newest first, each capped at
     * FILTER_QUEUE_SIZE by isDuplicated and isDuplicatedOrder.
     */
    private val historyIds: LinkedList<Long> = LinkedList()
    private val paidSaasOrderKeys: LinkedList<String> = LinkedList()

    val PERIODIC_TIME = 5 * 60 * 1000L

    /**
     * One listener instance is shared by every socket this service opens, so callbacks from any of
     * them drive the same state.
     */
    private val webSocketListener by lazy { webSocketListener() }
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .writeTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .connectTimeout(40, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Bound to the main looper, so heartbeats, reconnects and delayed connects all run on the main
     * thread.
     */
    private lateinit var pushHandler: PushHandler

    companion object {
        const val EXTRA_CONFIG = "extra_config"
        const val EXTRA_MSG = "extra_msg"

        const val PUSH_SERVICE_CHANNEL_ID = "push_service.oray"
        const val PUSH_SERVICE_CHANNEL_NAME = "oray推送服务"

        const val PUSH_MSG_ORAY_MSG = "com.pelvatix.mendianbao.v3.push.msg.oray"
        const val PUSH_STATUS_CONNECTED = "com.pelvatix.mendianbao.v3.push.status.connected.oray"
        const val PUSH_STATUS_DISCONNECTED = "com.pelvatix.mendianbao.v3.push.status.disconnected.oray"
        const val PUSH_MSG_HEALTH_CONTROL = "com.pelvatix.mendianbao.v3.push.msg.health.control"

        const val ACTION_CONNECT = "com.pelvatix.mendianbao.v3.push.action.connect.oray"
        const val ACTION_DISCONNECT = "com.pelvatix.mendianbao.v3.push.oray..action.disconnect.oray"

        private const val EVENT_SEND_HEARTBEAT = 1
        private const val EVENT_RECONNECT = 2

        private const val FILTER_QUEUE_SIZE = 30

        /**
         * Example: a server heartbeat resets the counter and we send at 0 s, 19 s, 38 s and 57 s.
         * At 76 s the counter is 4, so the socket is dropped and reconnect runs at 81 s unless a
         * frame arrived in between.
         */
        private const val HEARTBEAT_INTERVAL = 1000 * 19L
        private const val RECONNECT_INTERVAL = 1000 * 5L
        private const val WAIT_DISCONNECT = 1000 * 5L

        @JvmStatic
        fun start(context: Context, config: PushConfig) {
            Log.i("OrayPushService", "start")
            Timber.i("start(): config = $config")
            val intent = Intent(context, OrayPushService::class.java)
            intent.action = ACTION_CONNECT
            intent.putExtra(EXTRA_CONFIG, config)
            ContextCompat.startForegroundService(context, intent)
        }

        @JvmStatic
        fun stop(context: Context) {
            val intent = Intent(context, OrayPushService::class.java)
            intent.action = ACTION_DISCONNECT
            ContextCompat.startForegroundService(context, intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Created before anything can post to it; disconnect and delayConnect need it.
        pushHandler = PushHandler(this, mainLooper)
        Timber.i("onCreate(): Service created $this")
        startForeground()
    }

    private fun startForeground() {
        // Below Android O no channel is created and the service is not moved to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    PUSH_SERVICE_CHANNEL_ID,
                    PUSH_SERVICE_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_MIN
            )
            val notificationService = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationService.createNotificationChannel(channel)

            startForeground(1, NotificationCompat.Builder(applicationContext, PUSH_SERVICE_CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("onStartCommand: Service onStartCommand ${intent?.action}")
        //json 为空 兼容异常重启试图重新连接
        handleIntentIsNull(intent)

        when (intent?.action) {
            // The flag is set before disconnect so the old socket's close or failure callbacks do
            // not schedule a reconnect. connect clears it again.
            ACTION_CONNECT -> {
                isManualDisconnect = true
                disconnect()
                val config = intent.getParcelableExtra<PushConfig>(EXTRA_CONFIG)
                //保存数据到sp中
                SpUtil.putObject(applicationContext, "pushConfig", config)
                Timber.v("onStartCommand(): ACTION_CONNECT config = $config")
                config?.let { delayConnect(it) }
            }
            ACTION_DISCONNECT -> {
                isManualDisconnect = true
                disconnect()
                // stopSelf with this startId stops the service only if no newer start request has
                // arrived since.
                stopSelf(startId)
            }
        }

        // The base implementation normally returns START_STICKY, so the system may restart the
        // service with a null intent, which handleIntentIsNull covers.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun delayConnect(config: PushConfig) {
        // The 2000 ms connect is an ordinary handler callback, so a disconnect before it fires
        // removes it.
        pushHandler.postDelayed({ connect(config) }, 2000)
    }

    private fun handleIntentIsNull(intent: Intent?) {
        intent ?: let {
            // Restores the config saved by the last connect intent. Nothing happens if none was
            // saved.
            val config = SpUtil.getObject(applicationContext, "pushConfig", PushConfig::class.java)
            Timber.i("onStartCommand: Service pushConfig $config")
            config?.let {
                Timber.i("onStartCommand: 服务死了尝试重新连接 ！！")
                isManualDisconnect = true
                disconnect()
                delayConnect(it)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        isManualDisconnect = true
        disconnect()
        try {
            // Shuts down the client's dispatcher threads; any exception is only printed.
            okHttpClient.dispatcher().executorService().shutdown()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Timber.v("onDestroy(): OrayPushService destroyed")
    }

    @Synchronized
    private fun connect(config: PushConfig) {
        // Clearing the flag here re-enables automatic reconnects from onClose and onFailure.
        isManualDisconnect = false
        this.config = config
        heartbeatJson = PushRequest.forOrayHeartbeat(this.config)
        handshakeJson = PushRequest.forOrayHandShake(this.config)
        mWebSocket = createWSConnection(okHttpClient)
    }

    @Synchronized
    private fun reconnect() {
        Timber.i("[CONN] -> Reconnecting...")
        mWebSocket = createWSConnection(okHttpClient)
    }

    private fun createWSConnection(client: OkHttpClient): WebSocket {
        val requestBuilder = Request.Builder()
                .addHeader("groupID", config.groupID)
                .addHeader("shopID", config.shopId)
        return client.newWebSocket(requestBuilder.url(config.address).build(), webSocketListener)
    }

    @Suppress("SameParameterValue")
    @Synchronized
    private fun disconnect() {
        Timber.i("[READY] disconnect")
        stopHeartBeat()
        // A null token removes every pending message and callback: scheduled heartbeats,
        // EVENT_RECONNECT and any delayed connect or reconnect.
        pushHandler.removeCallbacksAndMessages(null)
        mWebSocket?.cancel()
        mWebSocket?.close(1000, "[CONN] -> request web socket close")
        if (isManualDisconnect) {
            Timber.i("[CONN] -> Manual disconnect")
        }
        Timber.i("[CONN] -> Web socket closed")
        // Sent on every call, even when no socket was open.
        sendOrayDisconnectedBroadcast(this@OrayPushService)
    }

    private fun stopHeartBeat() {
        pushHandler.removeMessages(EVENT_SEND_HEARTBEAT)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun sendHandshake() {
        Timber.i("[HAND] -> $handshakeJson")
        mWebSocket?.send(handshakeJson)
    }

    private fun sendAck(resp: PushResponse) {
        val ack = PushRequest.forAck(config, resp.ID)
        Timber.i("[ACK ] -> $ack")
        mWebSocket?.send(ack)
    }

    private fun sendHeartBeat() { //执行心跳包发送未回的次数
        // Each send increments the counter and reschedules itself. Only an incoming frame resets
        // the count, so four sends with no reply end the chain.
        if (heartBeatNoReponseTimes < 4) {
            heartBeatNoReponseTimes++
            Timber.i("[BEAT] -> $heartbeatJson")
            mWebSocket?.send(heartbeatJson)
            pushHandler.sendEmptyMessageDelayed(EVENT_SEND_HEARTBEAT, HEARTBEAT_INTERVAL)
        } else {
            val num = heartBeatNoReponseTimes
            stopHeartBeat()
            isManualDisconnect = true
            disconnect()
            // Posted after disconnect because disconnect clears the handler queue and would drop
            // it. The flag is cleared again so later closes reconnect.
            pushHandler.postDelayed({
                isManualDisconnect = false
                reconnect()
            }, 5 * 1000L)
        }
    }

    private fun onOpen() {
        // A fresh socket starts with no unanswered heartbeats. The handshake is sent right after
        // the connected broadcast.
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connected!")
        sendOrayConnectedBroadcast(this@OrayPushService)
        sendHandshake()
    }

    private fun onFailure(reason: String?) {
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connection failed!")
        stopHeartBeat()
        // A manual disconnect only logs here. Otherwise EVENT_RECONNECT fires after
        // RECONNECT_INTERVAL, 5 s.
        if (isManualDisconnect) {
            Timber.i("[CONN] onFailureed: reason = $reason, stopping")
        } else {
            pushHandler.sendEmptyMessageDelayed(EVENT_RECONNECT, RECONNECT_INTERVAL)
            Timber.i("[CONN] onFailureed: reason = $reason, reconnecting in $RECONNECT_INTERVAL")
        }
        // Clears the reference so later sends are skipped until reconnect assigns a new socket.
        mWebSocket = null
    }

    private fun onClose(code: Int, reason: String?) {
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connection lost!")
        stopHeartBeat()

        if (isManualDisconnect) {
            Timber.i("[CONN] Closed: code = $code, reason = $reason, stopping")
        } else {
            pushHandler.sendEmptyMessageDelayed(EVENT_RECONNECT, RECONNECT_INTERVAL)
            Timber.i("[CONN] Closed: code = $code, reason = $reason, reconnecting in $RECONNECT_INTERVAL")
        }
        mWebSocket = null
    }

    private fun onTextMessage(payload: String) {
        // Any text frame counts as a sign of life, even one that fails to parse.
        heartBeatNoReponseTimes = 0
        Timber.i("[RAW ] <- $payload")
        try {
            val resp = JsonUtil.gson.fromJson(payload, PushResponse::class.java)
            when (resp.msgType) {
                0 -> { //发送心跳
                    // The server's heartbeat drives ours. Removing the pending send first keeps at
                    // most one EVENT_SEND_HEARTBEAT queued before sending at once.
                    stopHeartBeat()
                    sendHeartBeat()
                }
                2 -> { //发送ack
                    // The ack goes out before parsing, so the server is acknowledged even when
                    // parse returns null and nothing is broadcast.
                    sendAck(resp)

                    val parser = PushMessageParser(payload)

                    Timber.i("[MSG ] <- ${parser.msgType}: ${parser.data}")

                    //解析出来当前消息类型和数据
                    val msg = parser.parse() ?: return
                    sendOrayPushBroadcast(this@OrayPushService, msg)
                }
            }
        } catch (ex: JsonSyntaxException) {
            // Only JSON syntax errors are caught and logged; other exceptions from parsing
            // propagate.
            Timber.e(ex, "onTextMessage():")
        }
    }

    private fun isDuplicated(response: PushResponse): Boolean {
        // Example with a cap of 30: IDs 1..30 fill the list with 30 at the head. A new 31 goes to
        // the front and 1 is polled from the tail, so a repeated 1 counts as new again.
        return synchronized(historyIds) {
            if (!historyIds.contains(response.ID)) {
                historyIds.offerFirst(response.ID)
                while (historyIds.size > FILTER_QUEUE_SIZE) {
                    historyIds.pollLast()
                }
                return@synchronized false
            } else {
                Timber.w("[WARN] X- Duplicate push ID ${response.ID}, history = $historyIds")
                return@synchronized true
            }
        }
    }

    //判断是否是保存的
    private fun isDuplicatedOrder(order: OrderPaidPush): Boolean {
        val orderKey = order.orderKey
        // Same bounded window as isDuplicated, keyed by orderKey instead of the push ID.
        return synchronized(paidSaasOrderKeys) {
            if (!paidSaasOrderKeys.contains(orderKey)) {
                paidSaasOrderKeys.offerFirst(orderKey)
                while (paidSaasOrderKeys.size > FILTER_QUEUE_SIZE) {
                    paidSaasOrderKeys.pollLast()
                }
                return@synchronized false
            } else {
                Timber.w("[WARN] X- Duplicate order paid push, orderKey = $orderKey, paidSaasOrderKeys = $paidSaasOrderKeys")
                return@synchronized true
            }
        }
    }

    private fun webSocketListener(): WebSocketListener {
        return object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response?) {
                this@OrayPushService.onOpen()
            }

            override fun onMessage(webSocket: WebSocket, text: String?) {
                // Null text frames are ignored and do not reset the heartbeat counter.
                text?.let {
                    this@OrayPushService.onTextMessage(text)
                }
            }

            /**
             * Does nothing here; only onClosed updates state.
             */
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {}

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String?) {
                // A close with a null reason never reaches onClose, so no reconnect is scheduled
                // for it.
                reason?.let { this@OrayPushService.onClose(code, reason) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                this@OrayPushService.onFailure(t.message)
            }
        }
    }

    private class PushHandler constructor(service: OrayPushService, looper: Looper) : Handler(looper) {
        /**
         * Pending messages do not keep the service alive. Once it is collected, queued events are
         * ignored.
         */
        private val ref: WeakReference<OrayPushService> = WeakReference(service)

        override fun handleMessage(msg: Message?) {
            val service = ref.get()
            service?.run {
                when (msg?.what) {
                    EVENT_SEND_HEARTBEAT -> sendHeartBeat()
                    EVENT_RECONNECT -> reconnect()
                }
            }
        }
    }

    /**
     * True only when the response names this config's shop and is marked for the client.
     */
    private fun checkIsForClient(resp: PushResponse): Boolean
            = resp.shopID == config.shopId && resp.isForClient
}
