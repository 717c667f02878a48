/*
 * Turns a list of print jobs into commands on the vendor printer service for barcodes, QR codes,
 * styled text and a logo image, then starts one print run for the whole list. Each job is repeated
 * for its copies count. A PrintResult is emitted for each copy as soon as that copy's lines are
 * queued, before anything is printed. If at least one copy was queued, paper is fed and cut and
 * the startPrint listener ends the stream; otherwise the stream completes at once. One instance,
 * built on the UI thread and a single-thread executor, is shared through the companion, and its
 * one Bundle is refilled for each barcode or QR call.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.landi

import android.os.Bundle
import android.os.Environment
import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.exception.PrintFailedException
import com.pelvatix.mendianbao.v3.common.printer.job.BarCode
import com.pelvatix.mendianbao.v3.common.printer.job.Logo
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.common.printer.job.QrCode
import com.pelvatix.mendianbao.v3.common.printer.job.Text
import com.landi.print.service.OnPrintResultListener
import io.reactivex.Observable
import java.io.File
import timber.log.Timber

/**
 * The constructor takes the post-execution thread first but passes it second to UseCase, so
 * callers give the result thread before the worker executor, as the companion does.
 */
class LandiPrintUseCase(
    postExecutionThread: ExecutionThread,
    threadExecutor: ThreadExecutor
) : UseCase<PrintResult, LandiPrintUseCase.Params>(threadExecutor, postExecutionThread) {

    /**
     * The service receives every queued command and also runs the final feed, cut and print.
     */
    class Params(val jobs: List<PrintJob>, val service: com.landi.print.service.LandiPrinter)

    /**
     * Shared by every barcode and QR line; each branch clears it before filling it, so keys from
     * the previous code do not carry over.
     */
    private val bundle: Bundle by lazy { Bundle() }

    /**
     * 当前是否有打印任务
     */
    private var hasTask = false

    @Synchronized
    override fun buildUseCaseObservable(params: Params): Observable<PrintResult> {
        return Observable.create {
            // Reset for each subscription; it becomes true only when a copy is queued, so an empty
            // list or jobs with zero copies end with onComplete and no startPrint.
            hasTask = false
            // Iterates over a copy, so removing finished jobs leaves params.jobs whole for the
            // failure exception.
            val iterator = params.jobs.toMutableList().iterator()

            Logger.id("landi start print jobsSize = ${params.jobs.size} hasNext = ${iterator.hasNext()}")
            params.service.setSpace(0, 0)

            while (iterator.hasNext()) {
                val job = iterator.next()

                Logger.id("landi start print 打印份数 = ${job.copies}")
                // For copies 2 the lines are queued twice and results carry copy 1 and 2; copies 0
                // or less gives an empty range, so the job is skipped with no result.
                for (copy in 1..job.copies) {
                    hasTask = true

                    Logger.id("landi start line ${job.lines.size}")
                    // Line types other than these four queue nothing.
                    for (line in job.lines) when (line) {
                        is BarCode -> {
                            val align = 2
                            val barcodeHeight = 48
                            // Barcodes use fixed values: unit width 2, align 2, height 48.
                            bundle.clear()
                            bundle.putInt("unitWidth", 2)
                            bundle.putInt("align", align)
                            bundle.putInt("codeHeight", barcodeHeight)
                            params.service.addBarCode(line.code, bundle)
                        }
                        is QrCode -> {
                            val align = 2
                            bundle.clear()
                            bundle.putInt("align", align)
                            // The QR image height follows the shared EscConverter flag: 380 when
                            // set, 181 otherwise.
                            if (EscConverter.QRCODE_IS_BIG_SIZE) {
                                bundle.putInt("imageHeight", 380)
                            } else {
                                bundle.putInt("imageHeight", 181)
                            }
                            bundle.putInt("ecLevel", 0)
                            bundle.putBoolean("supportPercentSign", true)
                            params.service.addQrCode(line.code, bundle)
                        }
                        is Text -> {
                            Timber.i("landi content ${line.content}")
                            // Only a bold value of exactly 1 selects the bold format; any other
                            // value selects the plain one.
                            if (line.font.bold == 1) {
                                // 加粗
                                params.service.setPrintFormat(0x4900, 0x57)
                            } else {
                                // 不加粗
                                params.service.setPrintFormat(0x4900, 0x00)
                            }
                            val fontWidth = line.font.width
                            val fontHeight = line.font.height
                            // Width or height of 3 or more picks the first pair, else 2 in either
                            // picks the second, else the default: width 1 and height 3 takes the
                            // first branch, width 2 and height 1 the second.
                            if (fontWidth >= 3 || fontHeight >= 3) {
                                params.service.setHzFormat(0x04, 0x01)
                                params.service.setAscFormat(0x05, 0x03)
                            } else if (fontWidth == 2 || fontHeight == 2) {
                                params.service.setHzFormat(0x04, 0x00)
                                params.service.setAscFormat(0x05, 0x02)
                            } else {
                                params.service.setHzFormat(0x00, 0x01)
                                params.service.setAscFormat(0x00, 0x03)
                            }
                            params.service.addTextPercentSign(line.content, 0)
                        }
                        is Logo -> {
                            // The Logo line's own data is not read; every logo prints the same
                            // file.
                            addImage(params.service)
                        }
                        else -> {}
                    }
                    Logger.id("landi submitPrint")
                    // Emitted once the copy is queued, so a caller can receive results for copies
                    // that later fail in startPrint.
                    it.onNext(PrintResult(job, copy))
                }


                iterator.remove()
            }

            // Feed, cut and startPrint run once per subscription, after all copies of all jobs are
            // queued.
            if (hasTask) {
                Logger.id("landi startPrint")
                params.service.feedPix(120)
                params.service.feedPix(50)
                params.service.cutPaper()

                // The stream ends in this listener: onFinish completes it, and onError reports the
                // error code wrapped with all of params.jobs.
                params.service.startPrint(object : OnPrintResultListener.Stub() {
                    override fun onFinish() {
                        Logger.id("====>landi print success")
                        it.onComplete()
                    }

                    override fun onError(errCode: Int) {
                        Logger.id("====>landi print error error code = $errCode")


                        it.onError(
                            PrintFailedException(
                                params.jobs,
                                cause = Throwable("landi print failed error code = $errCode")
                            )
                        )
                        it.onComplete()
                    }
                })
            } else {
                it.onComplete()
            }
        }
    }

    /**
     * The image path is the external storage root plus checkoutLogo.bmp; any exception here is
     * printed and swallowed, so the remaining lines are still queued.
     */
    private fun addImage(printer: com.landi.print.service.LandiPrinter) {
        try {
            val sdCardRoot = Environment.getExternalStorageDirectory()

            val filePath = "${sdCardRoot.absolutePath}/checkoutLogo.bmp"
            val file = File(filePath)
            printer.addImagePath(file.path, 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Created on first access through the holder object's initialization, then returned to
         * every caller.
         */
        val instance: LandiPrintUseCase
            get() = Holder.INSTANCE

        private object Holder {
            val INSTANCE = LandiPrintUseCase(UiThread, SingleThreadExecutor())
        }
    }
}
