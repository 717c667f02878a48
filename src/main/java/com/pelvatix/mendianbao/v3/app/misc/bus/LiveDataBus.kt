package com.pelvatix.mendianbao.v3.app.misc.bus

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.os.Handler
import android.os.Looper

import java.util.concurrent.atomic.AtomicInteger

/**
 * An event bus on LiveData: one channel per key (see PlaceOrderEventKey). observe gets only the
 * events posted after it subscribed; observeSticky also gets the last one posted before, which lets
 * a page started right after a post read what it was sent.
 */
object LiveDataBus {

    private val channels = HashMap<String, Channel>()

    fun with(key: String): Channel = synchronized(channels) {
        channels.getOrPut(key) { Channel() }
    }

    class Channel internal constructor() {

        private class Event(val seq: Int, val value: Any?)

        private val seq = AtomicInteger(0)
        private val liveData = MutableLiveData<Event>()

        /**
         * Delivers at once on the main thread, else on the main thread's next turn.
         */
        fun post(value: Any?) {
            val event = Event(seq.incrementAndGet(), value)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.value = event
            } else {
                Handler(Looper.getMainLooper()).post { liveData.value = event }
            }
        }

        fun <T> observe(owner: LifecycleOwner, observer: Observer<T>) {
            val after = seq.get()
            liveData.observe(owner, Observer { event ->
                if (event != null && event.seq > after) deliver(event, observer)
            })
        }

        fun <T> observeSticky(owner: LifecycleOwner, observer: Observer<T>) {
            liveData.observe(owner, Observer { event ->
                if (event != null) deliver(event, observer)
            })
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> deliver(event: Event, observer: Observer<T>) {
            observer.onChanged(event.value as T?)
        }
    }
}
