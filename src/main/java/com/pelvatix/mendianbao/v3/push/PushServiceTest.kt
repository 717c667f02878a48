/*
 * Keeps one OkHttp WebSocket open to the push address as a foreground service, and turns incoming
 * JSON into app broadcasts. start() and stop() send connect and disconnect intents, and
 * onStartCommand routes them to connect() or disconnect(). The socket listener feeds onOpen,
 * onTextMessage, onFailure and onClose. PushHandler runs the heartbeat and reconnect timers on the
 * main looper. The isFinishing flag decides whether a lost connection is retried after
 * RECONNECT_INTERVAL or ends the service, and heartBeatNoReponseTimes counts beats sent since the
 * last server frame.
 */
package com.pelvatix.mendianbao.v3.push

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.content.ContextCompat
import com.google.gson.JsonSyntaxException
import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.push.data.PushMessageParser
import com.pelvatix.mendianbao.v3.push.data.PushRequest
import com.pelvatix.mendianbao.v3.push.data.PushResponse
import com.pelvatix.mendianbao.v3.push.data.msg.OrderPaidPush
import com.pelvatix.mendianbao.v3.push.util.sendConnectedBroadcast
import com.pelvatix.mendianbao.v3.push.util.sendPushBroadcast
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

class PushServiceTest : Service() {

    /**
     * Receives plain-text status lines (connected, failed, heartbeat, raw messages) from the
     * service; it is only ever the context passed to start().
     */
    interface PushConnectListener {
        fun connectMsg(reason: String?)
    }

    companion object {
        const val ACTION_CONNECT = "com.pelvatix.mendianbao.v3.push.action.connect"
        const val ACTION_DISCONNECT = "com.pelvatix.mendianbao.v3.push.action.disconnect"
        const val EXTRA_CONFIG = "extra_config"
        const val EXTRA_MSG = "extra_msg"

        /**
         * Milliseconds between heartbeats, and after four unanswered beats the next tick forces a
         * reconnect, so about 4 × 19 s = 76 s of silence triggers it.
         */
        private const val HEARTBEAT_INTERVAL = 19000L
        private const val RECONNECT_INTERVAL = 5000L
        private const val EVENT_SEND_HEARTBEAT = 1
        private const val EVENT_RECONNECT = 2
        /**
         * Capacity of both duplicate filters; the 31st distinct entry pushes out the oldest.
         */
        private const val FILTER_QUEUE_SIZE = 30

        /**
         * Held statically, so it outlives any one service instance and stays set after stop().
         */
        private var connectListener: PushConnectListener? = null

        @JvmStatic
        fun start(context: Context, config: PushConfig) {
            // Precondition: the calling context must implement PushConnectListener, or this cast
            // throws before the service is started.
            connectListener = context as PushConnectListener
            Timber.i("start(): config = $config")
            Intent(context, PushServiceTest::class.java).apply {
                action = ACTION_CONNECT
                putExtra(EXTRA_CONFIG, config)
                ContextCompat.startForegroundService(context, this)
            }
        }

        @JvmStatic
        fun stop(context: Context) {
            Intent(context, PushServiceTest::class.java).apply {
                action = ACTION_DISCONNECT
                // The stop intent also goes through startForegroundService, so onCreate still
                // calls startForeground even if the service was not running.
                ContextCompat.startForegroundService(context, this)
            }
        }

    }

    private lateinit var config: PushConfig

    private var jobId = 0
    private var startId = 0
    private lateinit var pushHandler: PushHandler
    private var mWebSocket: WebSocket? = null
    private var isFinishing = false
    private var heartBeatNoReponseTimes = 0
    val PERIODIC_TIME = 5 * 60 * 1000L

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val looper = mainLooper
        pushHandler = PushHandler(this, looper)
        Timber.i("onCreate(): Service created $this")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service launched with startForegroundService must call startForeground soon after
            // starting on Android O and later, so it is done here for both actions.
            startForeground(1, Notification())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_CONNECT -> {
                // Cleared before connecting so a later failure or close schedules a reconnect
                // instead of stopping the service.
                isFinishing = false
                val config = intent.getParcelableExtra<PushConfig>(EXTRA_CONFIG)
                Timber.v("onStartCommand(): ACTION_CONNECT config = $config")
                if (config != null) {
                    connect(config)
                }
            }
            ACTION_DISCONNECT -> {
                // Set before disconnect() so that the callbacks caused by cancelling the socket
                // stop the service rather than reconnecting.
                isFinishing = true
                disconnect()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.v("onDestroy(): PushService destroyed")
    }

    /**
     * Caches config and both request strings; reconnect() and sendHeartBeat() reuse them, so
     * connect must run before either, because config is lateinit.
     */
    private fun connect(config: PushConfig) {
        this.config = config
        heartbeatJson = PushRequest.forHeartbeat(this.config)
        handshakeJson = PushRequest.forHandShake(this.config)
        val client = OkHttpClient.Builder()
            .writeTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .connectTimeout(40, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder()
            .addHeader("groupID",this.config.groupID)
            .addHeader("shopID",this.config.shopId)
            .url(this.config.address)
            .build()
        // Replacing mWebSocket here is what lets the listener ignore callbacks from any earlier
        // socket, because they compare against this reference.
        mWebSocket = client.newWebSocket(request, webSocketListener())
        Timber.e("====>address = ${this.config.address}")
    }

    /**
     * Builds a fresh client and socket from the last config; it is reached from EVENT_RECONNECT or
     * from the heartbeat timeout.
     */
    private fun reconnect() {
        Timber.i("[CONN] -> Reconnecting...")
        val client = OkHttpClient.Builder()
            .writeTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .connectTimeout(40, TimeUnit.SECONDS)
            .build()

        mWebSocket = client.newWebSocket(
            Request.Builder()
                .addHeader("groupID",this.config.groupID)
                .addHeader("shopID",this.config.shopId)
                .url(this.config.address)
                .build(), webSocketListener()
        )
    }

    /**
     * If a socket exists, stopping is left to the onFailure or onClose callbacks, which check
     * isFinishing; without a socket and while finishing, the service stops at once.
     */
    private fun disconnect() {
        stopHeartBeat()
        Timber.i("[CONN] -> Manual disconnect")
        // Only a real stop removes a pending reconnect; the heartbeat timeout path keeps it and
        // starts a new socket itself.
        if (isFinishing) pushHandler.removeMessages(EVENT_RECONNECT)
        val socket = mWebSocket
        if (socket != null) socket.cancel() else if (isFinishing) stopSelf()
    }

    private fun stopHeartBeat() {
        connectListener?.apply { connectMsg("stopHeartBeat") }
        pushHandler.removeMessages(EVENT_SEND_HEARTBEAT)
    }

    private var handshakeJson: String = ""

    private fun sendHandshake() {
        Timber.i("[HAND] -> $handshakeJson")
        connectListener?.apply { connectMsg("sendHandshake $handshakeJson") }
        mWebSocket?.send(handshakeJson)
    }

    private var heartbeatJson: String = ""

    private fun sendAck(resp: PushResponse) {
        val request = PushRequest.forAck(config, resp.id)
        Timber.i("[ACK ] -> $request")
        mWebSocket?.send(request)
    }

    private fun sendHeartBeat() {
        // The count is reset to 0 by any text frame, open, failure or close. With no reply, beats
        // go out at counts 0 to 3, and the fifth tick takes the else branch.
        if (heartBeatNoReponseTimes < 4) {
            heartBeatNoReponseTimes++
            Timber.i("[BEAT] -> $heartbeatJson")
            connectListener?.apply { connectMsg("sendHeartBeat $heartbeatJson") }
            mWebSocket?.send(heartbeatJson)
            // Schedules the next beat, so the loop keeps running until stopHeartBeat removes the
            // pending message.
            pushHandler.sendEmptyMessageDelayed(EVENT_SEND_HEARTBEAT, HEARTBEAT_INTERVAL)
        } else {
            val times = heartBeatNoReponseTimes
            stopHeartBeat()
            // disconnect() cancels the old socket, and reconnect() then replaces mWebSocket, so
            // the old socket's callbacks fail the identity check in the listener and cannot
            // schedule a second reconnect.
            disconnect()
            reconnect()
        }
    }

    private fun onOpen() {
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connected!")
        connectListener?.apply { connectMsg("[CONN] Connected!") }
        sendConnectedBroadcast(this)
        // The heartbeat loop does not start here; it starts only once the server sends a msgType 0
        // frame.
        sendHandshake()
    }

    private fun onFailure(reason: String?) {
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connection failed!")
        connectListener?.apply { connectMsg("[CONN] Connection failed!") }
        stopHeartBeat()
        if (isFinishing) {
            Timber.i("[CONN] onFailure: reason = $reason, stopping")
            connectListener?.apply {
                connectMsg("[CONN] onFailureed: reason = $reason, stopping")
            }
            stopSelf()
        } else {
            // Retries after 5000 ms via PushHandler; mWebSocket is cleared below so sends before
            // the new socket opens are skipped by the safe calls.
            pushHandler.sendEmptyMessageDelayed(EVENT_RECONNECT, RECONNECT_INTERVAL)
            Timber.i("[CONN] onFailure: reason = $reason, reconnecting in $RECONNECT_INTERVAL")
            connectListener?.apply {
                connectMsg("[CONN] onFailureed: reason = $reason, reconnecting in $RECONNECT_INTERVAL")
            }
        }
        mWebSocket = null
    }

    private fun onClose(code: Int, reason: String?) {
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connection lost!")
        connectListener?.apply { connectMsg("[CONN] Connection lost!") }
        stopHeartBeat()
        if (isFinishing) {
            Timber.i("[CONN] Closed: code = $code, reason = $reason, stopping")
            connectListener?.apply {
                connectMsg("[CONN] Closed: code = $code, reason = $reason, stopping")
            }
            stopSelf()
        } else {
            pushHandler.sendEmptyMessageDelayed(EVENT_RECONNECT, RECONNECT_INTERVAL)
            connectListener?.apply {
                connectMsg("[CONN] Closed: code = $code, reason = $reason, reconnecting in $RECONNECT_INTERVAL")
            }
            Timber.i("[CONN] Closed: code = $code, reason = $reason, reconnecting in $RECONNECT_INTERVAL")
        }
        mWebSocket = null
    }

    /**
     * Any frame counts as a sign of life and resets the unanswered-beat counter before parsing.
     * Malformed JSON is logged and dropped, and message types other than 0 and 2 are ignored.
     */
    private fun onTextMessage(payload: String) {
        heartBeatNoReponseTimes = 0
        Timber.i("[RAW ] <- $payload")
        connectListener?.apply { connectMsg("onMessage <- $payload") }
        try {
            val resp = JsonUtil.gson.fromJson<PushResponse>(payload, PushResponse::class.java)
            // 0: heartbeat, 2: push message
            when (resp.msgType) {
                0 -> {
                    // The server's heartbeat is answered at once, and the pending timer is removed
                    // first so two beat loops never run at the same time.
                    pushHandler.removeMessages(EVENT_SEND_HEARTBEAT)
                    sendHeartBeat()
                }
                2 -> {
                    // Filtering by shop comes before the ID check, so messages for other shops
                    // never take a slot in historyIds.
                    if (!checkIsForClient(resp)) return
                    if (isDuplicated(resp)) return

                    val message = PushMessageParser(payload)
                    Timber.i("[MSG ] <- ${message.msgType}: ${message.data}")
                    connectListener?.apply {
                        connectMsg("onMessage <- ${message.msgType}: ${message.data}")
                    }
                    message.parse()?.let {
                        // A second check on the order key catches a paid-order push that comes
                        // back under a new message ID.
                        if (it is OrderPaidPush && isDuplicatedOrder(it)) {
                            return
                        }

                        sendPushBroadcast(this, it)
                    }
                }
            }
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "onTextMessage():")
        }
    }

    // 1、消息是否已经收到过
    private val historyIds = LinkedList<Long>()

    /**
     * Returns true for an ID already seen; otherwise records it at the head and trims from the
     * tail. For example, with 30 stored IDs a new one makes 31, and pollLast drops the oldest.
     */
    private fun isDuplicated(resp: PushResponse): Boolean {
        synchronized(historyIds)
        {
            if (historyIds.contains(resp.id)) {
                Timber.w("[WARN] X- Duplicate push ID ${resp.id}, history = $historyIds")
                return true
            } else {
                historyIds.offerFirst(resp.id)
                while (historyIds.size > FILTER_QUEUE_SIZE) {
                    historyIds.pollLast()
                }
                return false
            }
        }
    }

    // 2、订单消息是否已经收到过
    private val paidSaasOrderKeys = LinkedList<String>()

    /**
     * Works like isDuplicated but keyed by orderKey, and is called only for OrderPaidPush messages
     * that passed the ID filter.
     */
    private fun isDuplicatedOrder(order: OrderPaidPush): Boolean {
        val orderKey = order.orderKey

        synchronized(paidSaasOrderKeys) {
            if (paidSaasOrderKeys.contains(orderKey)) {
                Timber.w("[WARN] X- Duplicate order paid push, orderKey = $orderKey, paidSaasOrderKeys = $paidSaasOrderKeys")
                return true
            } else {
                paidSaasOrderKeys.offerFirst(orderKey)
                while (paidSaasOrderKeys.size > FILTER_QUEUE_SIZE) {
                    paidSaasOrderKeys.pollLast()
                }

                return false
            }
        }
    }

    /**
     * The weak reference lets a destroyed service be collected while timer messages are still
     * queued; if it is gone, the message is dropped.
     */
    private class PushHandler(service: PushServiceTest, looper: Looper) : Handler(looper) {
        private val ref = WeakReference<PushServiceTest>(service)

        override fun handleMessage(msg: android.os.Message?) {
            ref.get()?.apply {
                val what: Int? = msg?.what
                // Messages run on the main looper, so the heartbeat and reconnect calls made here
                // happen on the main thread.
                when (what) {
                    EVENT_SEND_HEARTBEAT -> {
                        sendHeartBeat()
                    }
                    EVENT_RECONNECT -> {
                        reconnect()
                    }
                }
            }
        }
    }

    private fun webSocketListener() = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response?) {
            onOpen()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String?) {
            // Callbacks from a replaced or cancelled-and-replaced socket are ignored; only the
            // current socket can stop the service or schedule a retry.
            if (webSocket !== mWebSocket) return
            // A close with a null reason is not passed on, so no reconnect is scheduled for it.
            if (reason != null) onClose(code, reason)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Only reports the event; cleanup waits for onClosed or onFailure.
            connectListener?.apply { connectMsg("onClosing $reason") }
        }

        override fun onMessage(webSocket: WebSocket, text: String?) {
            if (text != null) onTextMessage(text)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket !== mWebSocket) return
            onFailure(t.message)
        }
    }

    private fun checkIsForClient(resp: PushResponse): Boolean {
        val shopId = resp.shopID
        // Both conditions are needed: the shop ID must equal the configured one and the response
        // must be marked for the client.
        return shopId == config.shopId && resp.isForClient
    }
}
