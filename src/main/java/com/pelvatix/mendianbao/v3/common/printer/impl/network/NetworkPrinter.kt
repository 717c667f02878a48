/*
 * Network printer that hands jobs to a NetworkPrintUseCase, using the address and port held at the
 * time of each print call. The defaults are port 9100, 80 mm pages, ESC commands and the UI thread
 * for delivering results. Queueing of failed jobs is configured through BasePrinter.
 */
package com.pelvatix.mendianbao.v3.common.printer.impl.network

import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintObserver
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob

import io.reactivex.observers.DisposableObserver

import printer.PrinterType
import printer.impl.BasePrinter

import timber.log.Timber

/**
 * address and port are mutable and are read at each print call, so a change applies to the next
 * print.
 */
class NetworkPrinter(
    var address: String,
    var port: Int = DEFAULT_PORT,
    pageSize: PageSize = PageSize.SIZE_80,
    converter: CommandConverter = EscConverter(),
    postExecutionThread: ExecutionThread = UiThread,
    failedQueueCapacity: Int = 50,
    autoPrintFailedJobs: Boolean = true
) :
    BasePrinter(pageSize, failedQueueCapacity, autoPrintFailedJobs) {
    /**
     * A single use case serves every print call on this printer, and dispose cancels it.
     */
    private val printUseCase = NetworkPrintUseCase(converter, postExecutionThread)
    override val type: PrinterType = PrinterType.NETWORK

    override fun print(jobs: List<PrintJob>, observer: PrintObserver) {
        Timber.v("print: printer = $this, jobs = $jobs")
        printUseCase.execute(
            observer,
            NetworkPrintUseCase.Params(
                address,
                port,
                jobs
            )
        )
    }

    override fun dispose() {
        printUseCase.dispose()
    }

    override fun toString(): String {
        return "NetworkPrinter(type=$type, address='$address', port=$port, pageSize=$pageSize)"
    }

    companion object {
        /**
         * 9100 is the usual raw-printing TCP port on network printers.
         */
        const val DEFAULT_PORT: Int = 9100
    }
}
