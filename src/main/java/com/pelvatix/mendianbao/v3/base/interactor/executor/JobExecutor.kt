package com.pelvatix.mendianbao.v3.base.interactor.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A thread pool for use cases: corePoolSize threads are kept, up to maxPoolSize run at once, and
 * idle extra threads end after keepAliveTime.
 */
class JobExecutor(
    corePoolSize: Int,
    maxPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit
) : ThreadExecutor {

    private val threadPoolExecutor = ThreadPoolExecutor(
        corePoolSize, maxPoolSize, keepAliveTime, unit, LinkedBlockingQueue(), JobThreadFactory()
    )

    override fun execute(runnable: Runnable) {
        threadPoolExecutor.execute(runnable)
    }

    private class JobThreadFactory : ThreadFactory {
        private val counter = AtomicInteger()

        override fun newThread(runnable: Runnable): Thread =
            Thread(runnable, "android_" + counter.getAndIncrement())
    }
}
