/*
 * Provides the shared part of printers that keep a bounded FIFO of jobs that failed and can print
 * them again. A public print builds a job list, optionally putting the queued failures ahead of
 * the new job, and hands it to the subclass's abstract print together with a DefaultPrintObserver.
 * When an error arrives as a PrintFailedException, that observer puts the exception's jobs back
 * into the queue, trimming the oldest past capacity. Subclasses supply the actual printing and
 * dispose.
 */
package printer.impl

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintListener
import com.pelvatix.mendianbao.v3.common.printer.PrintObserver
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.Printer
import com.pelvatix.mendianbao.v3.common.printer.exception.PrintFailedException
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob

import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue

import timber.log.Timber

/**
 * 基本的打印机实现，支持添加失败的打印任务至打印机，可重新打印失败的任务
 */
abstract class BasePrinter(
    pageSize: PageSize,
    val failedQueueCapacity: Int = DEFAULT_FAILED_QUEUE_CAPACITY,
    val autoPrintFailedJobs: Boolean = true,
    val isWeiPosPrinter: Boolean = false,
    val isLandiA8Printer: Boolean = false
) : Printer {

    /**
     * FIFO order means poll removes the oldest failure, so trimming keeps the newest.
     */
    private val failedJobList = ConcurrentLinkedQueue<PrintJob>()

    override var pageSize: PageSize = pageSize

    val failedJobCount: Int
        get() = failedJobList.size

    /**
     * Returns a snapshot copy, so changes to the queue after the call don't show in it.
     */
    val failedJobs: List<PrintJob>
        get() = failedJobList.toList()

    /**
     * 打印小票任务
     *
     * @param job 待打印的任务
     * @param listener 监听回调
     */
    override fun print(job: PrintJob, listener: PrintListener?) {
        // Normal printing retries queued failures first when autoPrintFailedJobs is set, and
        // always queues new failures.
        print(job, autoPrintFailedJobs, true, listener)
    }

    fun test(job: PrintJob, listener: PrintListener?) {
        // Prints only this job, leaves the queue untouched and never queues a failure.
        print(job, printFailed = false, addToFailed = false, listener)
    }

    /**
     * Shares the instance lock with printFailedTasks and addFailedJobs; the lock is reentrant, so
     * an observer that calls back on the same thread doesn't deadlock.
     */
    @Synchronized
    fun print(
        job: PrintJob,
        printFailed: Boolean,
        addToFailed: Boolean,
        listener: PrintListener?
    ) {
        Timber.v("print(): printer = $this, printFailed = $printFailed, addToFailed = $addToFailed, failedJobCount = $failedJobCount")
        // Example: with failures f1 and f2 queued, the list becomes [f1, f2, job] and the queue is
        // emptied before printing; jobs that fail again come back only through the observer.
        val list = if (printFailed) ArrayList<PrintJob>(failedJobCount + 1).also {
            it.addAll(failedJobList)
            clearFailedJobs()
            it.add(job)
        } else {
            // Don't need to clear failedJobs when printFailed == false
            mutableListOf(job)
        }
        print(list, DefaultPrintObserver(addToFailed, listener))
    }

    /**
     * 打印失败的任务
     *
     * @param listener 监听回调
     */
    @Synchronized
    fun printFailedTasks(listener: PrintListener?) {
        // With nothing queued, the listener completes at once and the subclass is never called.
        if (failedJobList.isEmpty()) {
            listener?.onComplete()
            return
        }
        // Snapshot first, then clear, so jobs that fail again re-enter the queue once, not twice.
        val jobs = failedJobList.toList()
        clearFailedJobs()
        print(jobs, DefaultPrintObserver(addToFailed = true, listener))
    }

    fun clearFailedJobs() {
        failedJobList.clear()
    }

    /**
     * 添加失败的任务
     *
     * @param jobs 添加的失败列表
     */
    @Synchronized
    fun addFailedJobs(jobs: List<PrintJob>) {
        // 0以下禁用队列
        if (failedQueueCapacity <= 0) {
            Timber.v("addFailedJobs(): Queuing disabled, capacity is $failedQueueCapacity")
            return
        }

        failedJobList.addAll(jobs)
        // Example: with capacity 50 and 48 queued, adding 5 gives 53, and three polls drop the
        // three oldest.
        while (failedJobList.size > failedQueueCapacity) {
            Timber.v("addFailedTasks(): failedJobList.size = ${failedJobList.size}, popping")
            try {
                failedJobList.poll()
            } catch (e: Exception) {
                Timber.v("addFailedTasks(): pop failed, ${e.localizedMessage}")
            }
        }
    }

    abstract fun dispose()

    /**
     * 可由实现类自定义如何接收任务打印
     *
     * @param jobs 待打印的任务
     * @param observer 回调
     */
    protected abstract fun print(jobs: List<PrintJob>, observer: PrintObserver)

    /**
     * Calls the base observer first, then forwards each event to the optional listener.
     */
    private inner class DefaultPrintObserver(
        val addToFailed: Boolean,
        val listener: PrintListener?
    ) : PrintObserver() {

        override fun onNext(t: PrintResult) {
            super.onNext(t)
            listener?.onNext(t)
        }

        override fun onComplete() {
            super.onComplete()
            listener?.onComplete()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            Timber.e(e, "onError()")

            // Only PrintFailedException carries the failed jobs; other errors queue nothing, and
            // re-queuing also depends on addToFailed.
            if (addToFailed && e is PrintFailedException) {
                addFailedJobs(e.failedJobs)
            }

            listener?.onError(e)
        }
    }

    companion object {
        /**
         * Default queue capacity; a value of zero or less passed in its place turns queuing off.
         */
        const val DEFAULT_FAILED_QUEUE_CAPACITY = 50
    }
}
