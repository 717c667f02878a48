package com.pelvatix.mendianbao.v3.core.print.printer

import com.pelvatix.mendianbao.v3.common.printer.PrintListener
import com.pelvatix.mendianbao.v3.common.printer.PrintResult

import timber.log.Timber

/**
 * 协调多个打印机的打印情况，当所有打印机都完成(成功/失败)时通知 listener；
 * showPrintFailed 为 true 时，首次失败即通知 listener
 */
class PrinterCoordinator(
    private val listener: PrintListener? = null,
    private var showPrintFailed: Boolean = true
) : PrintListener {

    /**
     * Raised by add() once per printer and lowered by each onComplete or onError. The final report
     * happens when onComplete or onError brings it to zero.
     */
    private var unfinishedPrinterCount: Int = 0

    /**
     * Fixed at construction so log lines from one coordinator can be grouped.
     */
    private val id: Int = hashCode()

    private val throwables: MutableList<Throwable> = mutableListOf()

    /**
     * Results pass straight through and never change the count.
     */
    override fun onNext(result: PrintResult) {
        listener?.onNext(result)
    }

    override fun onComplete() {
        unfinishedPrinterCount -= 1
        // Only the last printer to finish reports here. For example, add() three times, then one
        // onError and two onComplete calls give onError with a one-item bundle.
        if (unfinishedPrinterCount == 0) {
            if (throwables.isEmpty()) {
                listener?.onComplete()
                Timber.i("@$id onComplete(): All printers finished ${""}without error")
            } else {
                listener?.onError(PrintFailedBundleException(throwables))
                Timber.i("@$id onComplete(): All printers finished " +
                    "with ${throwables.size} error")
            }
        } else {
            Timber.v("@$id onComplete(): unfinishedPrinterCount = $unfinishedPrinterCount")
        }
    }

    override fun onError(throwable: Throwable) {
        throwables.add(throwable)
        unfinishedPrinterCount -= 1
        // With the flag set, only the first failure is forwarded right away. Clearing the flag
        // lets later failures just accumulate until the last printer finishes with this error.
        if (showPrintFailed || unfinishedPrinterCount == 0) {
            listener?.onError(PrintFailedBundleException(throwables))
            showPrintFailed = false
            Timber.i("onError(): @${hashCode()} All printers finished " +
                "with ${throwables.size} error")
        } else {
            Timber.v("@$id onError(): unfinishedPrinterCount = $unfinishedPrinterCount")
        }
    }

    /**
     * Call once per printer before its jobs can finish, or the count may reach zero early.
     */
    fun add() {
        unfinishedPrinterCount += 1
        Timber.v("@$id add(): unfinishedPrinterCount = $unfinishedPrinterCount")
    }
}
