/*
 * Runs a foreground service that shows log messages, delivered one per start intent, in a
 * draggable overlay with three forms. A 50dp circle opens a full-width strip that lists the latest
 * three entries, and tapping the strip opens a full-screen window with the latest ten. The close
 * control in either list window goes back to the circle. Each start intent adds one timestamped
 * entry to both adapters on the main thread. The adapters live as long as the service, so entries
 * survive window switches. currentFootView tracks the overlay on screen so it can be removed, and
 * the drag fields are shared by whichever window's touch listener is active.
 */
package com.pelvatix.md_log.view.debugwindow

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.app.NotificationCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.pelvatix.md_log.R
import com.pelvatix.md_log.util.DensityUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogService : Service() {

    companion object {
        /**
         * Notification channel used on Android O and above; the name is what system settings show
         * for it.
         */
        const val LOG_TOOLSSERVICE_CHANNEL_ID = "log_service"
        const val LOG_TOOLS_CHANNEL_NAME = "日志服务"
        /**
         * Intent extra key that LogWindowManager.push also uses; a missing extra becomes an empty
         * message.
         */
        const val EXTRA_LOG_MESSAGE = "logMessage"
    }

    /**
     * Set in onCreate; every add, update and remove of an overlay goes through it with a null-safe
     * call.
     */
    private var windowManager: WindowManager? = null
    /**
     * Each window switch removes the old view before replacing this, so it names the one overlay
     * that onDestroy must take down.
     */
    private lateinit var currentFootView: View
    /**
     * Created once per service instance and set on each new list window, which keeps entries
     * across window switches.
     */
    private val logAdapter = LogAdapter()
    private val fullLogAdapter = FullLogAdapter()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Month-day and 24-hour time prefix for each entry, in the device's default locale.
     */
    private val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * 控制 window 的移动
     */
    private var nowX = 0f
    private var nowY = 0f
    private var tranX = 0f
    private var tranY = 0f
    /**
     * Raw coordinates of the previous touch event, so each move applies only the change since
     * then.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Window position at ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private var oddOffsetX = 0
    private var oddOffsetY = 0
    /**
     * Value the touch listener returns: it is set true on ACTION_DOWN and carried through the rest
     * of the gesture.
     */
    private var ret = false

    override fun onCreate() {
        super.onCreate()
        Log.i("LogService", "onCreate")
        // Goes into the foreground first, because LogWindowManager starts this service with
        // startForegroundService, which on O and above requires it.
        startForeground()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // windowManager must be set before this line, since getScreenHeight and the window calls
        // read it. The circle starts at the left edge, halfway down: y = 960 on a display 1920
        // pixels tall.
        currentFootView = createCircleFloatView(0, getScreenHeight()/2)
    }

    private fun startForeground() {
        // Below O, no channel or notification is made and the service runs as an ordinary started
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                LOG_TOOLSSERVICE_CHANNEL_ID,
                LOG_TOOLS_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_MIN
            )
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            startForeground(
                9, NotificationCompat.Builder(applicationContext, LOG_TOOLSSERVICE_CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build()
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("LogService", "onStartCommand")
        // A null intent or a missing extra leaves an entry that is only the timestamp.
        val msg = intent?.getStringExtra(EXTRA_LOG_MESSAGE) ?: ""
        // The time is taken when the command arrives, not when the posted insert later runs.
        val currentTime = simpleDateFormat.format(Date())
        // Adapter changes and their notify calls must happen on the UI thread, so the insert is
        // posted to the main looper.
        mainHandler.post {
            val logMessage = "$currentTime $msg"
            logAdapter.insertLog(logMessage)
            fullLogAdapter.insertLog(logMessage)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the current overlay is attached, so removing it takes the log window off screen.
        windowManager?.removeView(currentFootView)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * 圆形的悬浮window
     * 包含了“点击”事件处理，点击后恢复原来的window
     */
    private fun createCircleFloatView(x: Int = 0, y: Int = 0): View {
        val floatView = inflateLayout(R.layout.floatview_log_monitor_circle_button)
        measureView(floatView)
        val windowParams =
            createWindowParams(
                width = DensityUtils.dip2px(applicationContext, 50f),
                height = DensityUtils.dip2px(applicationContext, 50f),
                x = x,
                y = y
            )
        layout(floatView, windowParams)
        // Dragging only moves the circle; a tap removes it and opens the small list window.
        allowTouchMoveListener(
            floatView,
            windowParams,
            onClick = {
                windowManager?.removeView(floatView)
                currentFootView = createSmallLogWindow()
            })
        return floatView
    }

    private fun createSmallLogWindow(): View {
        val floatView = inflateLayout(R.layout.floatview_log_monitor_layout)
        measureView(floatView)

        // Uses the full display width, which falls back to 0 with no WindowManager. The window is
        // 150dp tall at offset 0,0, the top-left corner.
        val width = windowManager?.defaultDisplay?.width
        val height = DensityUtils.dip2px(applicationContext, 150f)

        val windowParams =
            createWindowParams(
                width = width ?: 0,
                height = height
            )
        layout(floatView, windowParams)
        // Dragging moves the strip; a tap expands it to the full-screen window.
        allowTouchMoveListener(
            floatView,
            windowParams,
            onClick = {
                windowManager?.removeView(floatView)
                currentFootView = createFullScreenLogWindow()
            })
        initChildListener(floatView)
        initLogListView(floatView)
        return floatView
    }

    private fun createFullScreenLogWindow(): View {
        val floatView = inflateLayout(R.layout.floatview_full_log_monitor_layout)
        measureView(floatView)

        // Covers the whole display and gets no touch listener, so it cannot be dragged, and only
        // tv_close leaves it.
        val width = windowManager?.defaultDisplay?.width ?: 0
        val height = windowManager?.defaultDisplay?.height ?: 0
        val windowParams = createWindowParams(
            width = width,
            height = height
        )
        layout(floatView, windowParams)
        initChildListener(floatView)
        initFullLogListView(floatView)
        return floatView
    }

    /**
     * 悬浮窗口中的子控件监听器
     */
    private fun initChildListener(floatView: View) {
        floatView.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            // The list window is removed first, then a new circle is placed at the screen
            // coordinates getLocationOnScreen reports for the close control.
            windowManager?.removeView(floatView)
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            currentFootView = createCircleFloatView(location[0], location[1])
        }
    }

    private fun initFullLogListView(floatView: View) {
        floatView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            isNestedScrollingEnabled = false

        }.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = fullLogAdapter
            holdAdapterWhileAttached(recyclerView, fullLogAdapter)
        }
    }

    /** The list lets go of its adapter while detached and takes it back when attached again. */
    private fun holdAdapterWhileAttached(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        // The adapters outlive every window, so clearing the adapter on detach unhooks this list
        // from it once its window is removed, and reattaching sets it again.
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                recyclerView.adapter = adapter
            }

            override fun onViewDetachedFromWindow(v: View) {
                recyclerView.adapter = null
            }
        })
    }

    private fun initLogListView(floatView: View) {
        floatView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            isNestedScrollingEnabled = false

        }.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = logAdapter
            holdAdapterWhileAttached(recyclerView, logAdapter)
        }
    }

    private fun layout(floatView: View, windowParams: WindowManager.LayoutParams) {
        // Adding the view with these params is what puts the overlay on screen.
        windowManager?.addView(floatView, windowParams)
    }

    /**
     * Inflated with no parent, because the window manager, not a view group, hosts the view.
     */
    private fun inflateLayout(layoutId: Int): View = LayoutInflater.from(this)
        .inflate(layoutId, null)

    private fun allowTouchMoveListener(
        floatView: View,
        windowParams: WindowManager.LayoutParams,
        onClick: (() -> Unit)? = null
    ) {
        floatView.setOnTouchListener { _, event ->
            ret = when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                    ret = true
                    oddOffsetX = windowParams.x
                    oddOffsetY = windowParams.y
                    ret
                }
                MotionEvent.ACTION_MOVE -> {
                    nowX = event.rawX
                    nowY = event.rawY
                    tranX = nowX - lastX
                    tranY = nowY - lastY
                    // Moves the window by the pointer's raw change: rawX going from 300 to 312
                    // shifts windowParams.x by 12. The float delta is truncated to Int on each
                    // event.
                    windowParams.x += tranX.toInt()
                    windowParams.y += tranY.toInt()
                    // 只要window发生了move事情就要调用这个方法，更新view
                    windowManager?.updateViewLayout(floatView, windowParams)

                    // Storing the current point makes the next delta relative to this event, not
                    // to the press point.
                    lastX = nowX
                    lastY = nowY
                    ret
                }
                MotionEvent.ACTION_UP -> {
                    val updateX = windowParams.x
                    val updateY = windowParams.y
                    // Counts as a tap when both offsets stay within 20 pixels: x going from 100 to
                    // 115 with y unchanged calls onClick, while a move to 121 is a drag.
                    if (Math.abs(updateX - oddOffsetX) <= 20 && Math.abs(updateY - oddOffsetY) <= 20) {
                        // 点击操作
                        onClick?.invoke()
                    }
                    ret
                }
                else -> {
                    ret
                }
            }
            ret
        }
    }

    private fun createWindowParams(
        width: Int,
        height: Int,
        x: Int = 0,
        y: Int = 0
    ): WindowManager.LayoutParams {
        val windowParams = WindowManager.LayoutParams()
        // Overlay windows use TYPE_APPLICATION_OVERLAY from O on and TYPE_SYSTEM_ALERT before
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        windowParams.apply {
            format = PixelFormat.RGBA_8888
            // Top-left gravity makes x and y offsets from the screen's top-left corner, which the
            // drag math and the circle's placement rely on.
            gravity = Gravity.LEFT or Gravity.TOP
            // Not focusable, so key input stays with the app beneath; not touch modal, so touches
            // outside the window pass to other windows.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            this.width = width
            this.height = height
            this.x = x
            this.y = y
        }
        return windowParams
    }

    private fun measureView(view: View) {
        // Measures the inflated view with no size limit on either axis before it is added.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * Returns 0 when windowManager has not been set.
     */
    private fun getScreenHeight() = windowManager?.defaultDisplay?.height ?: 0
}
