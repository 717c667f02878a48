/*
 * Prints a batch of jobs on the vendor service as one Observable run on a single-thread executor.
 * For each job and copy, the job's lines pass through the CommandConverter; each resulting line is
 * either sent as raw byte chunks or handed to its code-printing function. A PrintResult is emitted
 * after every copy. Any exception stops the whole batch and is reported as a PrintFailedException
 * carrying all the jobs.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.walkpos

import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.exception.PrintFailedException
import com.pelvatix.mendianbao.v3.common.printer.job.Code
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.walktech.hardware.aidl.AidlWalktechPrint

import io.reactivex.Observable

import timber.log.Timber

class WalkPosPrintUseCase(
    val service: AidlWalktechPrint,
    val converter: CommandConverter,
    postExecutionThread: ExecutionThread
) : UseCase<PrintResult, WalkPosPrintUseCase.Params>(SingleThreadExecutor(), postExecutionThread) {

    public override fun buildUseCaseObservable(params: Params): Observable<PrintResult> {
        return Observable.create { emitter ->
            try {
                for (job in params.jobs) {
                    val copies = job.copies
                    var curCopy = 1
                    // A copies value of 0 or less makes this range empty, so that job prints
                    // nothing and emits no result.
                    for (i in 1..copies) {
                        // Given to the converter as its code-printing callback; lines that carry a
                        // function are run below with their original data.
                        val printBarCodeFun: (Code) -> Unit = { code ->
                            service.printBarCode(code.code, 8, 120, 3, 2)
                        }
                        val content = converter.convert(job.lines, printBarCodeFun, null)
                        for (lineData in content) {
                            if (lineData.printCodeFun != null) {
                                // A line that has a function but no originData is skipped without
                                // printing.
                                bothNotNull(lineData.printCodeFun, lineData.originData) { fn, data ->
                                    fn.invoke(data)
                                }
                            } else {
                                // Lines with neither a function nor converted bytes are skipped.
                                val printList: List<ByteArray> = lineData.convertData ?: continue
                                for (bytes in printList) service.sendRAWData(bytes)
                            }
                        }
                        // curCopy counts from 1, so a job with copies = 2 emits results for copy
                        // 1, then copy 2.
                        emitter.onNext(PrintResult(job, curCopy))
                        if (curCopy == copies) break
                        curCopy++
                    }
                }
                emitter.onComplete()
            } catch (ex: Exception) {
                Timber.e(ex, "buildUseCaseObservable: WalkPosPrinter print failed" + ex.localizedMessage)
                // The error is not signalled once the subscriber has disposed.
                if (!emitter.isDisposed) {
                    emitter.onError(PrintFailedException(params.jobs, cause = ex))
                }
            }
        }
    }

    /**
     * Runs execute only when both arguments are non-null, passing them on as non-null types.
     */
    internal fun <P1, P2> bothNotNull(p1: P1?, p2: P2?, execute: (P1, P2) -> Unit) {
        if (p1 == null || p2 == null) return
        execute.invoke(p1, p2)
    }

    private fun <P1, P2, P3> bothNotNull(p1: P1?, p2: P2?, p3: P3?, execute: (P1, P2, P3) -> Unit) {
        if (p1 == null || p2 == null || p3 == null) return
        execute.invoke(p1, p2, p3)
    }

    class Params(val jobs: List<PrintJob>)
}
