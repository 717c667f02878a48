/*
 * Drives a repeating tick: startTimerCount posts a delayed message, each handled message calls
 * refreshCount and posts the next, and onCleared removes the pending message to end the chain.
 */
package com.pelvatix.mendianbao.v3.app.base.ui.statusbar

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

class StatusViewPresenter(private val view: StatusView) {
    companion object {
        private const val EVENT_REFRESH_TIME = 0x3E9
        private const val EVENT_REFRESH_DELAY = 1000L
    }

    /**
     * Handler() binds to the looper of the thread that first reads this lazy value.
     */
    private val handler: TimerHandler by lazy {
        TimerHandler(this)
    }

    fun onCleared() {
        handler.removeMessages(EVENT_REFRESH_TIME)
    }

    fun startTimerCount() {
        handler.sendEmptyMessageDelayed(EVENT_REFRESH_TIME, EVENT_REFRESH_DELAY)
    }

    private fun refreshTimer() {
        view.refreshCount()
        handler.sendEmptyMessageDelayed(EVENT_REFRESH_TIME, EVENT_REFRESH_DELAY)
    }

    private class TimerHandler(status: StatusViewPresenter) : Handler() {
        /**
         * Weak so queued messages don't keep the presenter alive; once it is collected the message
         * is dropped and ticking stops.
         */
        private val ref: WeakReference<StatusViewPresenter> = WeakReference(status)
        override fun handleMessage(msg: Message?) {
            val status = ref.get() ?: return
            when (msg?.what) {
                EVENT_REFRESH_TIME -> {
                    status.refreshTimer()
                }
            }
        }
    }
}
