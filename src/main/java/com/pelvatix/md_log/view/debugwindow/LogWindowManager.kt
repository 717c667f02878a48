/*
 * Holds the process-wide switch and entry point for the floating log window as a lazily created
 * singleton. Once given a Context, it reads and writes the on/off flag through SpUtil and forwards
 * each pushed message to LogService as a foreground-service start. Until attachAppContext is
 * called, enable reads false, writes are dropped and push sends nothing.
 */
package com.pelvatix.md_log.view.debugwindow

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.util.Log
import com.pelvatix.md_log.util.SpUtil
import kotlin.LazyThreadSafetyMode

class LogWindowManager private constructor(){

    companion object {
        /**
         * Built on first access under a lock, so concurrent first calls share one instance.
         */
        val instance: LogWindowManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LogWindowManager() }

        const val SHOW_LOG_WINDOW = "com.pelvatix.md_log.view.show_log_window"
    }

    private var context: Context? = null

    /**
     * Reads false when nothing is stored under SHOW_LOG_WINDOW.
     */
    var enable: Boolean
        get() = context?.let { SpUtil.getBoolean(it, SHOW_LOG_WINDOW, false) } ?: false
        set(value) {
            context?.let {
                SpUtil.putBoolean(it, SHOW_LOG_WINDOW, value)
            }
        }

    fun attachAppContext(context: Context) {
        this.context = context
    }

    fun push(msg: String) {
        // Every push starts the service again: the first call creates it, and each call delivers
        // one message to onStartCommand.
        if (enable) {
            Log.i("log", "push")
            context?.let {
                val intent = Intent(context, LogService::class.java).apply {
                    putExtra(LogService.EXTRA_LOG_MESSAGE, msg)
                }
                ContextCompat.startForegroundService(it, intent)
            }
        } else {
            Log.i("log", "else")
        }
    }

    fun stop() {
        // Turning enable off only blocks new pushes; this call ends the service, and its onDestroy
        // removes the overlay.
        context?.stopService(Intent(context, LogService::class.java))
    }

}
