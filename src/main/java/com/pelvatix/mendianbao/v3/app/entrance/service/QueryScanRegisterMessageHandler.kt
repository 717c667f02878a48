/*
 * Runs a caller-supplied query every five seconds for up to five minutes, then reports a timeout.
 * start replaces any running loop with a new interval on the io scheduler, which a five-minute
 * timer cuts off. Each tick and the final completion are posted to the main thread. Once
 * closeQuery disposes the loop, no further queries or timeout are delivered.
 */
package com.pelvatix.mendianbao.v3.app.entrance.service

import android.os.Handler
import android.os.Looper

import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit


import timber.log.Timber

class QueryScanRegisterMessageHandler {

    private var observable: Observable<Long>? = null//5s轮询一次
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    private var observer: IntervalObservable ?= null

    companion object {
        /**
         * A single shared instance, created once under a lock.
         */
        val instance: QueryScanRegisterMessageHandler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { QueryScanRegisterMessageHandler() }
    }

    @Synchronized
    fun start(timeOutCallBack: () -> Unit,queryReqesut:(QueryScanRegisterMessageHandler)->Unit) {

        if (observer != null && !(observer!!.isDisposed)) {
            Timber.i("loop 关闭")
            //清空解绑
            observer!!.dispose()
        }

        // The interval first fires after 5 s, so about 60 ticks run before the timer ends the
        // stream and onComplete runs.
        observable = Observable.interval(5L, TimeUnit.SECONDS, Schedulers.io()).takeUntil(Observable.timer( 5, TimeUnit.MINUTES))
        observer = IntervalObservable(timeOutCallBack,queryReqesut)
        observable?.subscribe(observer!!)
    }

    fun closeQuery() {
        if (observer != null && !(observer!!.isDisposed)) {
            Timber.i("loop 关闭")
            observer!!.dispose()
        }

    }

    inner class IntervalObservable(val timeOutCallBack: () -> Unit,val queryReqesut:(QueryScanRegisterMessageHandler)->Unit) : DisposableObserver<Long>() {
        override fun onComplete() {

            Timber.i("loop 超时停止")
            mainHandler.post {
                timeOutCallBack()
            }

        }

        override fun onNext(value: Long) {
            mainHandler.post {
                // The handler is passed in so that the callback can stop polling through
                // closeQuery.
                queryReqesut(this@QueryScanRegisterMessageHandler)
            }

        }

        override fun onError(e: Throwable) {
            // Errors are only logged; the timeout callback is not run.
            Timber.e("loop ${e?.message}")
        }
    }
}
