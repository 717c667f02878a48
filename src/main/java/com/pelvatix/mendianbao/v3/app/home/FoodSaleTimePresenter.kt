/*
 * Drives a repeating one-minute food refresh. refreshFoodTimer calls the view at once and posts a
 * delayed message, and handling that message calls refreshFoodTimer again. The loop repeats until
 * onCleared removes the pending message.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.os.Handler
import android.os.Message

import java.lang.ref.WeakReference

class FoodSaleTimePresenter(private val view: FoodSaleTimeManager) {

    companion object {
        private const val EVENT_REFRESH_DELAY: Long = 60000
        private const val EVENT_REFRESH_TIME = 1001
    }

    private val handler: TimerHandler by lazy {
        TimerHandler(this)
    }

    fun onCleared() {
        handler.removeMessages(EVENT_REFRESH_TIME)
    }

    fun refreshFoodTimer() {
        view.refreshFood()
        handler.sendEmptyMessageDelayed(EVENT_REFRESH_TIME, EVENT_REFRESH_DELAY)
    }

    /**
     * The weak reference lets the presenter be collected while a message is pending; the handler
     * then does nothing, which ends the loop.
     */
    private class TimerHandler(status: FoodSaleTimePresenter) : Handler() {
        private val ref: WeakReference<FoodSaleTimePresenter> = WeakReference(status)

        override fun handleMessage(msg: Message?) {
            ref.get()?.apply {
                if ((msg?.what ?: -1) == EVENT_REFRESH_TIME)
                    refreshFoodTimer()
            }
        }
    }
}
