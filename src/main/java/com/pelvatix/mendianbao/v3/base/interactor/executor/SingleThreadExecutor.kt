package com.pelvatix.mendianbao.v3.base.interactor.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs its jobs one after another on one thread of its own. The shared instance serves callers
 * that need their work serialised with each other.
 */
class SingleThreadExecutor : ThreadExecutor {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    companion object {
        @JvmField
        val instance = SingleThreadExecutor()

        @JvmStatic
        fun getInstance(): SingleThreadExecutor = instance
    }
}
