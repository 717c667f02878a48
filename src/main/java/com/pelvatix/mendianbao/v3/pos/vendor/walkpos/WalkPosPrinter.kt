/*
 * Wraps the vendor print service as a BasePrinter with a SIZE_58 page, handing each job list to
 * WalkPosPrintUseCase. The failed-job queue capacity and auto-reprint flag go to the base class,
 * and the given ExecutionThread becomes the use case's post-execution thread, UiThread by default.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.walkpos

import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintObserver
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.common.printer.job.Text
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.walktech.hardware.aidl.AidlWalktechPrint

import printer.PrinterType
import printer.impl.BasePrinter

class WalkPosPrinter(
    service: AidlWalktechPrint,
    converter: CommandConverter = EscConverter(),
    thread: ExecutionThread = UiThread,
    failedQueueCapacity: Int = 50,
    autoPrintFailedJobs: Boolean = true
) : BasePrinter(PageSize.SIZE_58, failedQueueCapacity, autoPrintFailedJobs) {

    private val printUseCase = WalkPosPrintUseCase(service, converter, thread)

    override fun dispose() {
        // Nothing to clean up.
    }

    override val type = PrinterType.POS

    override fun print(jobs: List<PrintJob>, observer: PrintObserver) {
        if (jobs.isNotEmpty()) {
            // Appends two newlines to the last job only by replacing its lines list, so the
            // caller's PrintJob is changed. An empty list skips this and is still executed.
            val lines = jobs[jobs.size - 1].lines.toMutableList()
            lines.add(Text(TextFont.NORMAL, "\n\n"))
            jobs[jobs.size - 1].lines = lines.toList()
        }
        printUseCase.execute(observer, WalkPosPrintUseCase.Params(jobs))
    }
}
