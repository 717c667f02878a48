/*
 * Posin implementation of BasePrinter with the 58 page size and POS printer type. Instances come
 * only from the forPrinter factories; the no-argument factory uses the UI thread. print hands the
 * jobs to a BasePosinPrintUseCase, which reports to the observer on the thread given at
 * construction.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.posin.m102l

import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintObserver
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob

import java.util.ArrayList

import printer.PrinterType
import printer.impl.BasePrinter

class BasePosinPrinter private constructor(postExecutionThread: ExecutionThread) :
    BasePrinter(PageSize.SIZE_58) {

    companion object {

        private const val DEFAULT_PRINTER_PAGE_SIZE = 80

        fun forPrinter(postExecutionThread: ExecutionThread): BasePosinPrinter {
            return BasePosinPrinter(postExecutionThread)
        }

        fun forPrinter(): BasePosinPrinter {
            return BasePosinPrinter(UiThread)
        }
    }

    private val mUseCase = BasePosinPrintUseCase(postExecutionThread)

    override val type = PrinterType.POS

    override fun dispose() {

    }

    override fun print(jobs: List<PrintJob>, observer: PrintObserver) {
        // The jobs are copied because the use case removes finished jobs from the list it
        // receives.
        mUseCase.execute(observer, BasePosinPrintUseCase.Params(ArrayList(jobs)))
    }
}
