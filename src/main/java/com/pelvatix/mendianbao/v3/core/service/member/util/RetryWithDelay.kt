/*
 * Decides for each upstream error whether to retry after a fixed delay or give up, by counting
 * errors against a maximum.
 */
package com.pelvatix.mendianbao.v3.core.service.member.util

import io.reactivex.Observable
import io.reactivex.functions.Function
import timber.log.Timber
import java.util.concurrent.TimeUnit

class RetryWithDelay(private val mMaxRetries: Int, private val mRetryDelayMillis: Int) : Function<Observable<out Throwable>, Observable<*>> {

    init {
        Timber.v("RetryWithDelay")
    }

    /**
     * Never reset, so one instance keeps counting across every subscription.
     */
    private var mRetryCount = 0

    /**
     * 出现异常时，且测试次数小于最大重试次数时重试
     */
    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        return attempts.flatMap{throwable ->
            mRetryCount++
            if (mRetryCount < mMaxRetries) {
               Observable.timer(mRetryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
               Observable.error(throwable)
            }
        }
    }
}
