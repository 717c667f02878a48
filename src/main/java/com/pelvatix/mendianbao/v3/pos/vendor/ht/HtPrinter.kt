/*
 * Wraps the vendor printer service as a POS BasePrinter with the SIZE_58 page size, whose print
 * calls hand the jobs and the service to the shared HtPrintUseCase; a null service makes each
 * print fail through the observer.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.ht

import com.histonepos.npsdk.printer.IPrinterService
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintObserver
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import printer.PrinterType
import printer.impl.BasePrinter

class HtPrinter(
    val service: IPrinterService?,
    failedQueueCapacity: Int = 50,
    autoPrintFailedJobs: Boolean = true
) : BasePrinter(
    PageSize.SIZE_58,
    failedQueueCapacity,
    autoPrintFailedJobs
) {

    override val type = PrinterType.POS

    private val mPrintUseCase by lazy { HtPrintUseCase.instance }

    @Synchronized
    override fun print(jobs: List<PrintJob>, observer: PrintObserver) =
        mPrintUseCase.execute(observer, HtPrintUseCase.Params(jobs, service))

    /**
     * There is nothing to release here; the shared use case outlives each printer.
     */
    override fun dispose() {
    }

}
