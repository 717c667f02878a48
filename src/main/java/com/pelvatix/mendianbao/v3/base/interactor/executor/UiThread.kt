package com.pelvatix.mendianbao.v3.base.interactor.executor

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Delivers use case results on the Android main thread.
 */
object UiThread : ExecutionThread {
    override fun getScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
