/*
 * Adapts the vendor printer service to BasePrinter with a 58 page size and runs print requests one
 * batch at a time. Each print call queues its jobs with the observer that should hear about them,
 * and starts the next batch only when none is running. A batch runs through the shared use case;
 * its wrapper observer forwards results to the caller's observer and clears hasPrintTask when the
 * batch ends. That flag is the state that keeps a second batch from starting while one is still
 * running.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.landi

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintObserver
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.exception.PrintFailedException
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import java.util.concurrent.ConcurrentLinkedQueue
import printer.PrinterType
import printer.impl.BasePrinter

class LandiPrinter(
    val service: com.landi.print.service.LandiPrinter,
    failedQueueCapacity: Int = 50,
    autoPrintFailedJobs: Boolean = true

) : BasePrinter(PageSize.SIZE_58, failedQueueCapacity, autoPrintFailedJobs) {
    private var hasPrintTask = false
    override val type: PrinterType get() = PrinterType.POS

    override fun dispose() {

    }

    /**
     * Each entry pairs one batch with the observer that receives that batch's results.
     */
    private val tasks = ConcurrentLinkedQueue<Pair<List<PrintJob>, PrintObserver>>()

    /**
     * Every LandiPrinter uses the single companion instance of the use case.
     */
    private val mPrintUseCase by lazy {
        LandiPrintUseCase.instance
    }

    @Synchronized
    override fun print(jobs: List<PrintJob>, observer: PrintObserver) {
        tasks.add(jobs to observer)
        if (!hasPrintTask) printNext()
    }

    private fun printNext() {
        // On an empty queue poll gives null, so nothing starts and hasPrintTask stays false until
        // the next print call.
        tasks.poll()?.let { printTask(it.first, it.second) }
    }

    private fun printTask(jobs: List<PrintJob>?, observer: PrintObserver) {
        // Returns before setting hasPrintTask, so a null batch does not block later ones.
        if (null == jobs) return

        hasPrintTask = true

        try {
            // Each callback runs the wrapper's own handling first, then passes the same value to
            // the caller's observer.
            mPrintUseCase.execute(object : PrintObserver() {
                override fun onNext(t: PrintResult) {
                    super.onNext(t)
                    observer.onNext(t)
                }

                override fun onComplete() {
                    super.onComplete()
                    hasPrintTask = false
                    observer.onComplete()
                    // Each queued batch reports to the observer passed with it. After onComplete
                    // or onError, the next queued batch is started here.
                    printNext()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hasPrintTask = false
                    observer.onError(e)
                    printNext()
                }
            }, LandiPrintUseCase.Params(jobs, service))
        } catch (e: Exception) {
            // An exception thrown by execute itself goes to the caller's observer, wrapped in
            // PrintFailedException with this batch's jobs.
            observer.onError(PrintFailedException(jobs, cause = e))
        }
    }
}
