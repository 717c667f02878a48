package com.pelvatix.mendianbao.v3.base.interactor.executor

import io.reactivex.Scheduler

/**
 * The thread a use case delivers its results on.
 */
interface ExecutionThread {
    fun getScheduler(): Scheduler
}
