/*
 * Turns print jobs into vendor printer transactions as an Rx stream, run through a shared
 * singleton that uses a single-thread executor and delivers results on the UI thread. Each copy of
 * each job becomes one transaction of mapped lines, a feed and a cut, and emits one PrintResult.
 * The stream completes after all jobs, or fails on a null service or a negative status. Logo lines
 * load a bitmap from external storage rather than from the job.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.ht

import android.os.Environment
import com.histonepos.npsdk.printer.IPrinterService
import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.getLogoBitmapFromLocal
import com.pelvatix.mendianbao.v3.common.printer.exception.PrintFailedException
import com.pelvatix.mendianbao.v3.common.printer.job.BarCode
import com.pelvatix.mendianbao.v3.common.printer.job.Logo
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.common.printer.job.QrCode
import com.pelvatix.mendianbao.v3.common.printer.job.Text
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

class HtPrintUseCase(
    postExecutionThread: ExecutionThread,
    threadExecutor: ThreadExecutor
) : UseCase<PrintResult, HtPrintUseCase.Params>(threadExecutor, postExecutionThread) {

    companion object {
        private const val TAG = "HtPrintUseCase"

        val instance: HtPrintUseCase
            get() = Holder.INSTANCE

        private object Holder {
            /**
             * Shared by every caller of instance, so all their work goes to the same
             * SingleThreadExecutor.
             */
            val INSTANCE = HtPrintUseCase(UiThread, SingleThreadExecutor())
        }
    }

    class Params(val jobs: List<PrintJob>, val service: IPrinterService?)

    /**
     * The lock covers only building the Observable; the printing inside create runs later, at
     * subscription, and exceptions thrown there reach onError through RxJava.
     */
    @Synchronized
    override fun buildUseCaseObservable(params: Params): Observable<PrintResult> {
        return Observable.create(ObservableOnSubscribe<PrintResult> { emitter ->
            val iterator = params.jobs.toMutableList().iterator()
            Logger.id("ht start print jobsSize = ${params.jobs.size} hasNext = ${iterator.hasNext()}")
            // With a null service the stream ends with an error.
            params.service?.apply {
                val error = checkStatus()
                if (error < 0) {
                    emitter.onError(PrintFailedException(params.jobs, cause = Throwable("ht print failed error code = $error")))
                    return@ObservableOnSubscribe
                }
                while (iterator.hasNext()) {
                    val job: PrintJob = iterator.next()
                    Logger.id("ht start print 打印份数 = ${job.copies}")
                    // Copies of 2 give two transactions emitting (job, 1) and (job, 2); copies of
                    // 0 make the range empty, so the job prints nothing but is still removed.
                    for (i in 1..job.copies) {
                        beginTranscation()
                        Logger.id("ht start line ${job.lines.size}")
                        job.lines.forEach {
                            when (it) {
                                is BarCode -> {
                                    addBarcode(it.barcode)
                                }
                                is QrCode -> {
                                    addQRCode(it.qrcode, 5)
                                    addText("\n",0)
                                }
                                is Text -> {
                                    if (it.font.bold == 1) {
                                        setTextBold()
                                    } else {
                                        cancelTextBold()
                                    }

                                    // Both dimensions must be below 3 for normal size; width 2
                                    // with height 3 prints double.
                                    if (it.font.width < 3 && it.font.height < 3) {
                                        addTextSizeNormal()
                                    } else {
                                        addTextSizeDouble()
                                    }

                                    addText(it.content + "\n", 0)
                                }
                                is Logo -> {
                                    // The Logo line's own content is not read; the image always
                                    // comes from the fixed file loaded in addImage.
                                    this@HtPrintUseCase.addImage(this)
                                }
                                else -> {}
                            }
                        }
                        Logger.id("ht submitPrint")

                        addFeedLine(5)
                        addCut()

                        commit(endTranscation())

                        // Results are emitted per committed copy, so subscribers see progress
                        // before the whole job ends.
                        emitter.onNext(PrintResult(job, i))
                    }
                    iterator.remove()
                }
                emitter.onComplete()
            } ?: emitter.onError(PrintFailedException(params.jobs, cause = Throwable("ht printer service is null")))
        })
    }

    private fun addImage(printer: IPrinterService) {
        try {
            // The path and 200 go to the loader as they are; a null bitmap is skipped, and any
            // exception is printed and swallowed so the transaction continues without the logo.
            val bitmap = getLogoBitmapFromLocal(Environment.getExternalStorageDirectory().absolutePath + "/checkoutLogo.bmp", 200)
            //不为空打印
            bitmap?.apply {
                printer.addImage(this)
                // Recycling right after addImage frees the bitmap's memory, so the bitmap must not
                // be used afterwards.
                this.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
