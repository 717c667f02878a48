/*
 * Exposes the IWoyouService printer as a POS-type BasePrinter with SIZE_80 pages. Each print call
 * goes to the single SummiPrintUseCase created at construction. The defaults are ESC conversion,
 * results posted on UiThread, a failed-job queue capacity of 50 and automatic reprint of failed
 * jobs. The last two are passed unchanged to BasePrinter.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi

import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintObserver
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob

import printer.PrinterType
import printer.impl.BasePrinter

import woyou.aidlservice.jiuiv5.IWoyouService

class SummiPrinter(
    service: IWoyouService,
    converter: CommandConverter = EscConverter(),
    postExecutionThread: ExecutionThread = UiThread,
    failedQueueCapacity: Int = 50,
    autoPrintFailedJobs: Boolean = true
) : BasePrinter(
    PageSize.SIZE_80,
    failedQueueCapacity,
    autoPrintFailedJobs
) {

    override val type: PrinterType
        get() = PrinterType.POS

    /**
     * Created once, so every print call shares this converter and post-execution thread.
     */
    private val printUseCase =
        SummiPrintUseCase(service, converter, postExecutionThread)

    override fun print(jobs: List<PrintJob>, observer: PrintObserver) {
        // The observer receives one PrintResult per printed copy and then completion, as emitted
        // by SummiPrintUseCase.
        printUseCase.execute(observer, SummiPrintUseCase.Params(jobs))
    }

    override fun dispose() {
    }
}
