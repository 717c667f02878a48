/*
 * Prints a batch of PrintJobs through the IWoyouService as an RxJava Observable that emits one
 * PrintResult for each printed copy. The use case is built on the base UseCase with
 * SingleThreadExecutor.getInstance() and the caller's post-execution thread. For each copy, the
 * CommandConverter turns the job's lines into entries. Each entry is then either a barcode call or
 * raw bytes sent straight to the service.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi

import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob

import io.reactivex.Observable

import woyou.aidlservice.jiuiv5.IWoyouService

class SummiPrintUseCase(
    private val service: IWoyouService,
    private val converter: CommandConverter,
    postExecutionThread: ExecutionThread
) : UseCase<PrintResult, SummiPrintUseCase.Params>(
    SingleThreadExecutor.getInstance(),
    postExecutionThread
) {
    override fun buildUseCaseObservable(params: Params): Observable<PrintResult> {
        // If the converter or the service throws inside this block, RxJava's create turns the
        // exception into an onError for the observer, and the jobs that follow are not printed.
        return Observable.create { emitter ->
            Logger.id(" SummiPrintUseCase taskSize ${params.jobs.size}")
            for (job in params.jobs) {
                Logger.id(" SummiPrintUseCase copies ${job.copies}")
                // If copies is 0 or negative, the range is empty and that job emits nothing. With
                // copies = 2, the lines are converted and sent twice, emitting (job, 1) and then
                // (job, 2).
                for (copy in 1..job.copies) {
                    // Conversion is repeated for every copy. The lambda gives the converter a way
                    // to print barcodes through the service's own barcode call.
                    val contents = converter.convert(job.lines, { barcode ->
                        service.printBarCode(
                            barcode.code, 8, 300, 140, 0, null
                        )
                    }, null)
                    contents.forEach {
                        when {
                            // An entry with printCodeFun runs only when originData is also
                            // non-null. Any other entry sends its convertData chunks in order. An
                            // entry with neither is skipped.
                            it.printCodeFun != null -> bothNotNull(
                                it.printCodeFun, it.originData
                            ) { fn, code -> fn.invoke(code) }
                            else -> it.convertData?.forEach { data ->
                                service.sendRAWData(data, null)
                            }
                        }
                    }
                    // This is emitted only after every entry of the copy has been handed to the
                    // service.
                    emitter.onNext(PrintResult(job, copy))
                }
                Logger.id(" SummiPrintUseCase print Success")
            }
            emitter.onComplete()
        }
    }

    fun <P1, P2> bothNotNull(p1: P1?, p2: P2?, execute: (P1, P2) -> Unit) {
        if (p1 != null && p2 != null) execute.invoke(p1, p2)
    }

    fun <P1, P2, P3> bothNotNull(p1: P1?, p2: P2?, p3: P3, execute: (P1, P2, P3) -> Unit) {
        if (p1 != null && p2 != null && p3 != null) execute.invoke(p1, p2, p3)
    }

    class Params(val jobs: List<PrintJob>)
}
