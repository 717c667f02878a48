/*
 * Prints jobs on the Posin device printer as an Rx use case on a single-thread executor,
 * delivering results on the given execution thread. buildUseCaseObservable opens the printer and
 * checks that it is ready. Each job's lines are converted to ESC data and written to the printer
 * stream once per copy, with a PrintResult emitted per copy. Finished jobs are then removed from
 * the params list. Failures are reported as PrintFailedException carrying the jobs still
 * unprinted, and the printer is closed at the end.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.posin.m102l

import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.exception.PrintFailedException
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.posin.device.Printer

import io.reactivex.Observable

class BasePosinPrintUseCase(postExecutionThread: ExecutionThread) :
    UseCase<PrintResult, BasePosinPrintUseCase.Params>(
        SingleThreadExecutor.getInstance(),
        postExecutionThread
    ) {

    companion object {
        private const val LOG_TAG = "BasePosinPrintUseCase"
    }

    private val mConverter = EscConverter()

    override fun buildUseCaseObservable(params: Params): Observable<PrintResult> {
        return Observable.create { emitter ->
            var error: Throwable? = null
            var printer: Printer? = null
            try {
                printer = Printer.newInstance()
            } catch (tr: Throwable) {
                error = tr
            }
            if (error == null) {
                try {
                    printer!!.apply {
                        if (ready()) {
                            val jobs = params.jobs
                            val jobIterator = jobs.iterator()
                            while (jobIterator.hasNext()) {
                                val job = jobIterator.next()
                                // A job with copies 2 emits PrintResult(job, 1) then
                                // PrintResult(job, 2). With copies 0 or less the range is empty,
                                // so nothing is written or emitted, but the job is still removed.
                                for (copy in 1..job.copies) {
                                    mConverter.convert(job.lines).forEach {
                                        outputStream.write(it)
                                    }
                                    emitter.onNext(PrintResult(job, copy))
                                }
                                // Finished jobs leave the list, so a failure reports only the rest
                                jobIterator.remove()
                            }
                            emitter.onComplete()
                        } else {
                            // This branch reports the error itself and leaves error null, so the
                            // check below does not emit a second error.
                            emitter.onError(PrintFailedException(params.jobs, "Printer not ready", Exception("Printer is null")))
                        }
                    }
                } catch (e: Throwable) {
                    error = e
                }
            }
            // The error is set only when opening the printer or the write loop threw. params.jobs
            // then holds just the jobs not yet removed.
            if (error != null) {
                emitter.onError(PrintFailedException(params.jobs, error.message.toString(), error))
            }
            printer?.close()
        }
    }

    /**
     * Mutable because the observable removes each finished job from it. BasePosinPrinter passes a
     * fresh ArrayList, so the caller's list is not changed.
     */
    class Params(val jobs: MutableList<PrintJob>)
}
