/*
 * Keeps one OkHttp WebSocket push connection open inside a foreground service and turns the server
 * messages it receives into app broadcasts. The start and stop methods only send intents.
 * onStartCommand tears down the current socket, stores the config and schedules connect. Listener
 * callbacks route to onOpen, onFailure, onClose and onTextMessage. Heartbeat and reconnect timers
 * run as PushHandler messages on the main looper, while WebSocket callbacks arrive on OkHttp
 * threads. The isManualDisconnect flag decides whether a close or failure schedules a reconnect,
 * and heartBeatNoReponseTimes counts heartbeats sent since the last inbound text.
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
import com.pelvatix.mendianbao.v3.push.data.msg.TableStatusPush
import com.pelvatix.mendianbao.v3.push.util.sendConnectedBroadcast
import com.pelvatix.mendianbao.v3.push.util.sendDisconnectedBroadcast
import com.pelvatix.mendianbao.v3.push.util.sendPushBroadcast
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

/**
 * 推送业务。
 */
class PushService : Service() {

    /**未发送长时间心跳次数 */
    private var heartBeatNoReponseTimes = 0
    /**
     * Holds the timer intervals used by the heartbeat and reconnect messages, the intent actions
     * and extras read by onStartCommand, and the broadcast keys for push messages and connection
     * status.
     */
    companion object {

        /** 发送心跳 */
        private const val EVENT_SEND_HEARTBEAT = 1

        /** 重新连接 */
        private const val EVENT_RECONNECT = 2

        /** 心跳间隔时间 */
        private const val HEARTBEAT_INTERVAL = 1000L * 19

        /** 重连间隔时间 */
        private const val RECONNECT_INTERVAL = 1000L * 5

        /** 等待断开， 直到放弃 */
        private const val WAIT_DISCONNECT = 1000L * 5 * 1

        /**
         * 重要～停止当前连接，重新连接到新的服务器
         *
         */
        const val ACTION_CONNECT = "com.pelvatix.mendianbao.v3.push.action.connect"
        const val ACTION_DISCONNECT = "com.pelvatix.mendianbao.v3.push.action.disconnect"

        /**
         * Keys for the intent extras: the config extra is read in onStartCommand, and the channel
         * id and name are used by startForeground.
         */
        const val EXTRA_CONFIG = "extra_config"
        const val EXTRA_MSG = "extra_msg"
        const val PUSH_SERVICE_CHANNEL_ID = "push_service"
        const val PUSH_SERVICE_CHANNEL_NAME = "推送服务"


        /**
         * 1.促销变化 的推送信息
         */
        const val PUSH_MSG_PROMOTION_CHANGE = "com.pelvatix.mendianbao.v3.push.msg.promotion_change"

        /**
         * 2.估清推送
         */
        const val PUSH_MSG_SOLD_OUT = "com.pelvatix.mendianbao.v3.push.msg.sold_out"
        /**
         * 3.餐台状态
         */
        const val PUSH_MSG_TABLE_STATUS = "com.pelvatix.mendianbao.v3.push.msg.table_status"

        /**
         * 4.外卖新单
         */
        const val PUSH_MSG_NEW_ORDER = "com.pelvatix.mendianbao.v3.push.msg.new_order"

        /**
         * 5.退菜
         */
        const val PUSH_MSG_REFRESH_LIST = "com.pelvatix.mendianbao.v3.push.msg.refresh_list"
        /**
         * 6.加菜
         */
        const val PUSH_MSG_SEPARATE_PRINT = "com.pelvatix.mendianbao.v3.push.msg.add_food"
        /**
         * 单道菜品在线时间设置变化
         */
        const val PUSH_MSG_FOOD_SELL_TIME = "com.pelvatix.mendianbao.v3.push.msg.food_sell_time"
        /**
         * 7.外卖单状态变更
         */
        const val PUSH_MSG_DELIVERY_STATUS_CHANGE =
                "com.pelvatix.mendianbao.v3.push.msg.delivery"
        /**
         * 8. order paid
         */
        const val HLL_SAAS_MSG_ORDER_REFRESH_LIST =
                "com.pelvatix.mendianbao.v3.push.msg.paid_status"
        /**
         * 9. 云店打印推送
         */
        const val PUSH_MSG_MITAVIK_PRINT =
                "com.pelvatix.mendianbao.v3.push.msg.mitavik_push"
        /**
         * 10. 订单支付推送。
         */
        const val PUSH_MSG_ORDER_PAID =
                "com.pelvatix.mendianbao.v3.push.msg.order_paid"

        /**
         * 11.口味做法发生更改
         */
        const val PUSH_MSG_TASTE_OR_MAKING_METHOD_CHANGE =
                "com.pelvatix.mendianbao.v3.push.msg.taste_or_making_method_change"

        /**
         * 12.订单状态变更
         */
        const val PUSH_MSG_ORDER_STATUS_CHANGE =
                "com.pelvatix.mendianbao.v3.push.msg.order_status_change"
        /**
         * 13.license变更
         */
        const val PUSH_MSG_LICENSEPUSH =
                "com.pelvatix.mendianbao.v3.push.msg.license"
        /*
           ---------------------推送连接状态---------------------
         */
        /** 推送连接状态： 成功 */
        const val PUSH_STATUS_CONNECTED = "com.pelvatix.mendianbao.v3.push.status.connected"
        /** 推送连接状态： 断开 */
        const val PUSH_STATUS_DISCONNECTED = "com.pelvatix.mendianbao.v3.push.status.disconnected"

        /** 重复推送过滤队列长度 */
        private const val FILTER_QUEUE_SIZE = 30

        /**
         * 连接推送服务
         */
        @JvmStatic
        fun start(context: Context, config: PushConfig) {
            // Sends ACTION_CONNECT with the config as a Parcelable extra; onStartCommand stops any
            // current socket before connecting again with this config.
            Log.i("PushService", "start")
            Timber.i("start(): config = $config")
            val intent = Intent(context, PushService::class.java)
            intent.action = ACTION_CONNECT
            intent.putExtra(EXTRA_CONFIG, config)
            // On Android O and later the service must call startForeground soon after this, which
            // onCreate does.
            ContextCompat.startForegroundService(context, intent)
        }

        /**
         * 断开推送服务
         */
        @JvmStatic
        fun stop(context: Context) {
            // Stopping also goes through startForegroundService, so onCreate and its foreground
            // notification still run if the service was not already alive.
            val intent = Intent(context, PushService::class.java)
            intent.action = ACTION_DISCONNECT
            ContextCompat.startForegroundService(context, intent)
        }
    }


    private var startId = 0
    /**
     * When true, onFailure and onClose only log and do not schedule EVENT_RECONNECT; connect sets
     * it back to false.
     */
    private var isManualDisconnect = false
    private var jobId = 0
    /**
     * Current socket; onFailure and onClose set it to null, and every send goes through a
     * null-safe call.
     */
    private var mWebSocket: WebSocket? = null
    /**
     * Assigned only in connect, so reconnect, sendAck, createWSConnection and checkIsForClient
     * require connect to have run first.
     */
    private lateinit var config: PushConfig
    private lateinit var pushHandler: PushHandler
    /**
     * Both payloads are built once per connect from the config and reused for every handshake and
     * heartbeat on that connection.
     */
    private var handshakeJson: String = ""
    private var heartbeatJson: String = ""

    //缓存最近的推送消息 ID 列表，判断推送消息是否重复
    private val historyIds = LinkedList<Long>()
    //缓存最近的 Saas 系统餐单号，对重复推送作过滤
    private val paidSaasOrderKeys = LinkedList<String>()
    //5分钟
    val PERIODIC_TIME: Long = 1000 * 60 * 5
    /**
     * One listener instance is shared by every socket this service creates, so callbacks from any
     * of them reach the same handlers.
     */
    private val webSocketListener: WebSocketListener = webSocketListener()


    /**
     * All three timeouts are 40 seconds; onDestroy shuts down this client's dispatcher executor.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .writeTimeout(40, TimeUnit.SECONDS)
        .readTimeout(40, TimeUnit.SECONDS)
        .connectTimeout(40, TimeUnit.SECONDS)
        .build()

    /////////////////////////////////////////////// Lifecycle ////////////////////////////////////////////////
    override fun onCreate() {
        super.onCreate()
        //初始化pushHandler
        pushHandler = PushHandler(this, mainLooper)
        Timber.i("onCreate(): Service created $this")
        // Must run during creation so that services started through startForegroundService reach
        // foreground state.
        startForeground()

    }

    private fun startForeground() {
        // Below Android O no channel is created and startForeground is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    PUSH_SERVICE_CHANNEL_ID,
                    PUSH_SERVICE_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_MIN
                )
            val notificationManager : NotificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            val builder = NotificationCompat.Builder(applicationContext, PUSH_SERVICE_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
            val notification : Notification = builder.build()
            // Notification id 1 identifies the ongoing foreground notification for this service.
            startForeground(1, notification)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Both actions first call disconnect with the manual flag set, so an old socket's close
     * callback does not schedule its own reconnect alongside the new connect.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("onStartCommand: Service onStartCommand ${intent?.action}")
        // A null intent matches neither branch of the when, so this call is the only handling it
        // gets.
        handleIntentIsNull(intent)
        when (intent?.action) {
            ACTION_CONNECT -> {
                isManualDisconnect = true
                disconnect()
                val config : PushConfig? = intent?.getParcelableExtra(EXTRA_CONFIG)
                // The config is saved even when null, and handleIntentIsNull reads it back after a
                // restart.
                SpUtil.putObject(applicationContext, "pushConfig", config)
                Timber.v("onStartCommand(): ACTION_CONNECT config = $config")
                if (config != null) {
                    delayConnect(config)
                }
            }
            ACTION_DISCONNECT -> {
                isManualDisconnect = true
                disconnect()
                // Uses the startId passed to this call, so the service stops only if no newer
                // start request has arrived.
                stopSelf(startId)
            }
        }
        // The base Service implementation returns START_STICKY, which lets the system restart the
        // service later with a null intent.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun delayConnect(config: PushConfig) {
        // Connects 2 seconds later. A disconnect before then removes this pending callback,
        // because it clears every handler callback.
        pushHandler.postDelayed({ connect(config) }, 1000 * 2)
    }

    private fun handleIntentIsNull(intent: Intent?) {
        // A restart with a null intent reconnects with the last saved config; if none was saved,
        // nothing happens.
        if (intent == null){
            val pushConfig =
                    SpUtil.getObject(applicationContext, "pushConfig",
                            PushConfig::class.java)
            Timber.i("onStartCommand: Service pushConfig $pushConfig")
            pushConfig?.let {
                Timber.i("onStartCommand: 服务死了尝试重新连接 ！！")
                isManualDisconnect = true
                disconnect()
                delayConnect(pushConfig)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manual flag is set before disconnect so that the final close callback does not
        // schedule a reconnect on a destroyed service.
        isManualDisconnect = true
        disconnect()
        try {
            // Shuts down the OkHttp dispatcher threads; any exception is only printed.
            okHttpClient.dispatcher().executorService().shutdown();
        }catch (e:Exception){
            e.printStackTrace()
        }
        Timber.v("onDestroy(): PushService destroyed")
    }
    /////////////////////////////////////////////// Connection ////////////////////////////////////////////////
    @Synchronized
    private fun connect(config: PushConfig) {
        // Clearing the manual flag lets failures and closes on this new connection schedule
        // reconnects again.
        isManualDisconnect =false
        this.config = config
        heartbeatJson = PushRequest.forHeartbeat(config)
        handshakeJson = PushRequest.forHandShake(config)
        // Returns at once; the result arrives later through onOpen or onFailure.
        mWebSocket = okHttpClient.createWSConnection()
    }

    @Synchronized
    private fun reconnect() {
        Timber.i("[CONN] -> Reconnecting...")
        // Reuses the stored config and prebuilt JSON and leaves isManualDisconnect as it is.
        mWebSocket = okHttpClient.createWSConnection()
    }

    private fun OkHttpClient.createWSConnection(): WebSocket {
        // The groupID and shopID headers and the URL all come from the config set by connect.
        val request = Request.Builder()
            .addHeader("groupID", config.groupID)
            .addHeader("shopID", config.shopId)
            .url(config.address)
            .build()
        return newWebSocket(request, webSocketListener)
    }



    @Synchronized
    private fun disconnect() {
        Timber.i("[READY] disconnect")
        stopHeartBeat()
        // Passing null removes every pending heartbeat, reconnect and delayed connect or reconnect
        // runnable on this handler.
        pushHandler.removeCallbacksAndMessages(null)
        mWebSocket?.cancel()
        // Close code 1000 is the standard normal-closure code for WebSocket.
        mWebSocket?.close(1000, "[CONN] -> request web socket close")
        if (isManualDisconnect) {
            Timber.i("[CONN] -> Manual disconnect")
        }
        Timber.i("[CONN] -> Web socket closed")
        // The disconnected broadcast is sent on every call, even when no socket existed.
        sendDisconnectedBroadcast(this)
    }

    private fun stopHeartBeat() {
        pushHandler.removeMessages(EVENT_SEND_HEARTBEAT)
    }

    /////////////////////////////////////////////// Actions ////////////////////////////////////////////////
    private fun sendHandshake() {
        Timber.i("[HAND] -> $handshakeJson")
        mWebSocket?.send(handshakeJson)
    }

    private fun sendAck(resp: PushResponse) {
        // The ack carries the ID of the received message and values from the current config.
        val ack = PushRequest.forAck(config, resp.ID)
        Timber.i("[ACK ] -> $ack")
        mWebSocket?.send(ack)
    }

    private fun sendHeartBeat() {
            // The count is reset by every inbound text. Example: after a server heartbeat the
            // count goes 0 to 1, then rises to 2, 3 and 4 at 19, 38 and 57 seconds with no reply,
            // and the tick at 76 seconds takes the else branch.
            if (heartBeatNoReponseTimes<4) {
                ++heartBeatNoReponseTimes
                Timber.i("[BEAT] -> $heartbeatJson")
                mWebSocket?.send(heartbeatJson)
                pushHandler.sendEmptyMessageDelayed(EVENT_SEND_HEARTBEAT, HEARTBEAT_INTERVAL)
            } else {
                // Holds the count before teardown; it is not used further here.
                val times = heartBeatNoReponseTimes
                stopHeartBeat()
                // Marking the teardown as manual keeps onClose from also scheduling
                // EVENT_RECONNECT.
                isManualDisconnect = true
                disconnect()
                // Reconnects after WAIT_DISCONNECT (5 seconds) and clears the flag first so later
                // failures reconnect again.
                pushHandler.postDelayed({
                    isManualDisconnect = false
                    reconnect()
                }, WAIT_DISCONNECT)
            }
    }

    //region - WebSocket 事件回调，对连接状态、心跳、重连等事件作相应处理 -
    private fun onOpen() {
        // No heartbeat starts here. The send loop starts when the server sends a msgType 0 message
        // after the handshake.
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connected!")
        sendConnectedBroadcast(this)
        sendHandshake()
    }

    private fun onFailure(reason: String?) {
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connection failed!")
        stopHeartBeat()
        if (isManualDisconnect) {
            Timber.i("[CONN] onFailureed: reason = $reason, stopping")
        } else {
            // Retries every 5 seconds while failures repeat, because each new failure schedules
            // the next attempt.
            pushHandler.sendEmptyMessageDelayed(EVENT_RECONNECT, RECONNECT_INTERVAL)
            Timber.i("[CONN] onFailureed: reason = $reason, reconnecting in $RECONNECT_INTERVAL")
        }
        mWebSocket = null
    }

    /**
     * Handles closes the same way as onFailure; the listener forwards only closes with a non-null
     * reason.
     */
    private fun onClose(code: Int, reason: String) {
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

        // Any inbound text, whatever its type, counts as a reply for the heartbeat limit.
        heartBeatNoReponseTimes = 0
        Timber.i("[RAW ] <- $payload")
        try {
            val resp = JsonUtil.gson.fromJson(payload, PushResponse::class.java)
            when (resp.msgType) {
                //心跳
                0 -> {
                    // Removing the queued heartbeat first keeps one heartbeat chain alive, and
                    // sendHeartBeat then sends at once and schedules the next one.
                    stopHeartBeat()
                    sendHeartBeat() //接收心跳 ，一个响应，handler中循环发送心跳
                }
                //下发消息
                2 -> {
                    // The ack is sent before any filtering, so messages for other shops and
                    // duplicates are acknowledged too.
                    sendAck(resp)

                    // 只检查分店如 , 并过滤重复推送消息
                    if (!resp.checkIsForClient() || resp.isDuplicated) return
                    //构造PushMessage解析器
                    val parser = PushMessageParser(payload)
                    Timber.i("[MSG ] <- ${parser.msgType}: ${parser.data}")
                    //解析PushMessage   转化bean
                    val push = parser.parse("${resp.ID}") ?: return
                    //餐台状态检测
                    if (!enableReceiveTablePushEvent && push is TableStatusPush) return
                    //过滤重复的支付推送
                    if (push is OrderPaidPush && push.isDuplicatedOrder) return

                    sendPushBroadcast(this, push)
                }

            }
        } catch (e: JsonSyntaxException) {
            // Only JSON syntax errors are caught and logged; other exceptions from parsing
            // propagate to the caller.
            Timber.e(e, "onTextMessage():")
        }
    }

    /**
     * 推送消息去重
     */
    private val PushResponse.isDuplicated: Boolean
        get() {
            // The lock guards the list against concurrent callbacks; the check and the insert
            // happen under the same lock.
            synchronized(historyIds) {
                val duplicated = historyIds.contains(ID)
                if (duplicated) {
                    Timber.w("[WARN] X- Duplicate push ID $ID, history = $historyIds")
                } else {
                    // Newest IDs go at the head and the tail is trimmed to FILTER_QUEUE_SIZE, so
                    // the 31st distinct ID evicts the oldest and that oldest ID would later pass
                    // as new.
                    historyIds.offerFirst(ID)
                    while (historyIds.size > FILTER_QUEUE_SIZE) historyIds.pollLast()
                }
                return duplicated
            }
        }

    /**
     * 快餐系统接单重复消息去重
     */
    private val OrderPaidPush.isDuplicatedOrder: Boolean
        get() {
            // Reads the order key once before locking, then uses the same bounded 30-entry queue
            // logic as isDuplicated.
            val thisOrderKey = orderKey
            synchronized(paidSaasOrderKeys) {
                val duplicated = paidSaasOrderKeys.contains(thisOrderKey)
                if (duplicated) {
                    Timber.w("[WARN] X- Duplicate order paid push, orderKey = $thisOrderKey, paidSaasOrderKeys = $paidSaasOrderKeys")
                } else {
                    paidSaasOrderKeys.offerFirst(thisOrderKey)
                    while (paidSaasOrderKeys.size > FILTER_QUEUE_SIZE) paidSaasOrderKeys.pollLast()
                }
                return duplicated
            }
        }

    /////////////////////////////////////////////// IO ////////////////////////////////////////////////
    private fun webSocketListener(): WebSocketListener {
        return object : WebSocketListener() {

            override fun onOpen(webSocket: WebSocket, response: Response?) {
                this@PushService.onOpen()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                this@PushService.onFailure(t.message)
            }

            /**
             * No action while closing; reconnect handling waits for onClosed.
             */
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {

            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String?) {
                // When the reason is null, onClose is not called, so no reconnect is scheduled and
                // the counter is not reset.
                if (reason != null) {
                    this@PushService.onClose(code, reason)
                }
            }

            /**
             * Null text frames are ignored; only non-null text reaches message parsing.
             */
            override fun onMessage(webSocket: WebSocket, text: String?) {
                if (text != null) {
                    this@PushService.onTextMessage(text)
                }
            }
        }
    }
    //endregion

    private class PushHandler internal constructor(service: PushService, looper: Looper) : Handler(looper) {

        /**
         * The weak reference keeps pending delayed messages from holding the service in memory; a
         * message is ignored once the service has been collected.
         */
        private val ref = WeakReference(service)

        /**
         * Runs on the main looper passed in onCreate, so heartbeat sends and reconnects happen on
         * the main thread.
         */
        override fun handleMessage(msg: Message?) {
            val service = ref.get()
            if (service != null) {
                when (msg?.what) {
                    EVENT_SEND_HEARTBEAT -> service.sendHeartBeat()
                    EVENT_RECONNECT -> service.reconnect()
                }
            }
        }
    }
    //////////////////////////////////////////// 检查推送服务端配置 //////////////////////////////////////////////
    //region - 检查推送配置 -
    /** 推送是否发给本店的本机 */
    private fun PushResponse.checkIsForClient(): Boolean {
        // A message counts as this client's only if its shopID equals the configured shop ID and
        // its isForClient flag is true.
        val shopID = this.shopID
        return shopID == config.shopId && isForClient
    }

    //endregion


}
