/*
 * Prints a list of print jobs on a connected PrinterAPI as a reactive use case, emitting one
 * PrintResult per finished copy. It first checks that the service exists, is connected and reports
 * status 0. It then walks each job's lines, sending text, barcode, QR code or logo commands,
 * feeding after every line and cutting after every copy. gainBarCode128 supplies barcodes as raw
 * command bytes, and a lazily created shared instance is reached through instance.
 */
package printer.serial

import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import com.szsicod.print.escpos.PrinterAPI
import com.szsicod.print.utils.BitmapUtils
import io.reactivex.Observable

class SerialPrintUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: ExecutionThread
) : UseCase<PrintResult, SerialPrintUseCase.Params>(threadExecutor, postExecutionThread) {
    /**
     * Set while a Logo line is printed, then recycled and cleared at the end of each copy.
     */
    private var logo: Bitmap? = null

    companion object {
        private object Holder {
            /**
             * Arguments go in as (threadExecutor, postExecutionThread), matching this constructor
             * but the reverse of the order SerialConnectUseCase takes.
             */
            val INSTANCE = SerialPrintUseCase(SingleThreadExecutor(), UiThread)
        }

        val instance: SerialPrintUseCase
            get() = Holder.INSTANCE
    }

    /**
     * The lock is held only while the Observable is built; the printing lambda runs later, each
     * time it is subscribed.
     */
    @Synchronized
    override fun buildUseCaseObservable(params: Params): Observable<PrintResult> {
        return Observable.create { emitter ->
            // This working copy loses each job once all its copies are done. An exception while
            // printing reports only the jobs still in it.
            val remainingJobs = params.jobs.toMutableList()
            try {
                val jobIterator = remainingJobs.iterator()

                val service = params.service
                if(service == null){
                    emitter.onError(PrintFailedException(params.jobs,null,Throwable("SerialPrintUseCase error service is null")))
                    Logger.id("===>printer SerialPrintUseCase start print error service is null")
                }else{
                    if(!service.isConnect()){
                        emitter.onError(PrintFailedException(params.jobs,null,Throwable("SerialPrintUseCase printer is not connect")))
                        Logger.id("===>printer SerialPrintUseCase start print error printer is not connect")
                        return@create
                    }
                    // Any status other than 0 stops the call before a single line is sent, and
                    // every job is reported as failed.
                    if(service.status != 0){
                        emitter.onError(PrintFailedException(params.jobs,null,Throwable("SerialPrintUseCase printer status is error")))
                        Logger.id("===>printer SerialPrintUseCase start print error printer status error status = ${service.status}")
                        return@create
                    }

                    while(jobIterator.hasNext()) {
                        val job = jobIterator.next()
                        Logger.id("===>printer SerialPrintUseCase start print 打印份数 = ${job.copies}")
                        // Copies are counted from 1, and that number goes into each PrintResult; a
                        // job with copies 0 prints nothing yet is still removed as done.
                        for (i in 1..job.copies) {
                            Logger.id("===>printer SerialPrintUseCase start line ${job.lines.size}")
                            for (line in job.lines) {
                                when(line){
                                    is Text -> {
                                        service.setAlignMode(0)
                                        // setCharSize receives each font dimension minus one,
                                        // clamped at 0; for example width 2 and height 1 become
                                        // setCharSize(1, 0), and a width of 0 also becomes 0.
                                        var w = line.font.width - 1
                                        var h  = line.font.height - 1
                                        val bold = line.font.bold
                                        if(w < 0){
                                            w = 0
                                        }
                                        if(h < 0){
                                            h = 0
                                        }
                                        service.setEmphasizedMode(bold)
                                        service.setCharSize(w, h)

                                        service.printString(line.content)
                                    }
                                    is BarCode -> {
                                        service.init()
                                        service.setAlignMode(1)
                                        // Only the "C" form is requested, so barcode content is
                                        // expected to be digits, because each pair is parsed with
                                        // toInt.
                                        service.sendOrder(gainBarCode128(line.barcode, "C"))
                                    }
                                    is QrCode -> {
                                        service.init()
                                        service.setAlignMode(1)
                                        val printQRCodeSize = if (EscConverter.QRCODE_IS_BIG_SIZE) 7 else 5
                                        service.printQRCode(line.qrcode, printQRCodeSize, false)
                                    }
                                    is Logo -> {
                                        service.setAlignMode(1)
                                        // The logo is read again from checkoutLogo.bmp at the root
                                        // of external storage on each Logo line; if decoding
                                        // returns null the line prints nothing but still gets its
                                        // feeds.
                                        val file = Environment.getExternalStorageDirectory()
                                        val img = "${file.absolutePath}/checkoutLogo.bmp"
                                        logo = BitmapFactory.decodeFile(img)

                                        if (logo != null) {
                                            // Scales to 224 pixels wide, keeping the aspect ratio
                                            // with integer division; a 448 x 100 bitmap becomes
                                            // 224 x 50.
                                            logo = BitmapUtils.reSize(
                                                    logo,
                                                    224,
                                                    logo!!.getHeight() * 224 / logo!!.getWidth()
                                            )
                                            service.printRasterBitmap(logo)
                                        }
                                    }
                                    else -> {}
                                }
                                // Every line, including lines of unhandled types, is followed by
                                // one printFeed and one printAndFeedPaper(1).
                                service.printFeed()
                                service.printAndFeedPaper(1)
                            }
                            // Four feeds and then a full cut end each copy, so every copy comes
                            // out as a separate slip.
                            service.printFeed()
                            service.printFeed()
                            service.printFeed()
                            service.printFeed()
                            service.fullCut()
                            Logger.id("===>printer SerialPrintUseCase print success")

                            logo?.recycle()
                            logo = null

                            emitter.onNext(PrintResult(job, i))
                        }
                        // Removed only after all copies, so a job interrupted after some copies is
                        // reported whole, with the copies already printed included.
                        jobIterator.remove()
                    }
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                // Any exception, including a bad barcode, fails the whole call with the jobs not
                // yet finished.
                emitter.onError(PrintFailedException(remainingJobs, null, Throwable("SerialPrintUseCase printer error $e")))
            }
        }
    }

    /**
     * Builds the raw byte command for a barcode: three fixed header values, a count of the data
     * values that follow, a two-value subset marker, then the data. Code "C" packs digit pairs
     * into single values; "B" and any other code send each character's low byte after the B or A
     * marker.
     */
    private fun gainBarCode128(barStr: String, code: String): ByteArray? {
        val barCode: ByteArray = barStr.toByteArray()
        var cmd: MutableList<Int> = ArrayList()
        val GSH = 29
        val GSk = 107
        cmd.add(GSH)
        cmd.add(GSk)
        cmd.add(73)
        when (code) {
            "C", "c" ->
                when (barCode.size % 2) {
                    0 -> {
                        // The count is the number of pairs plus the two marker values; "123456"
                        // gives 5, then 123, 67, 12, 34, 56.
                        cmd.add(barCode.size / 2 + 2) //数据个数
                        cmd.add(123) //{
                        cmd.add(67) //C
                        for (j in 0 until barCode.size / 2) {
                            cmd.add(
                                    (barStr[2 * j].toString() + barStr[2 * j + 1]).toInt()
                            )
                        }
                    }
                    else -> {
                        // odd length: digit pairs in CODE128C, last digit switched to CODE128A
                        cmd.add(barStr.length / 2 + 2 + 3) //数据个数
                        cmd.add(123) //{
                        cmd.add(67) //C
                        // For "12345" the result is count 7, then 123, 67, 12, 34, then 123, 65
                        // and 53, the character code of 5.
                        for (j in 0 until barStr.length / 2) {
                            cmd.add(
                                    (barStr[2 * j].toString() + barStr[2 * j + 1]).toInt()
                            )
                        }
                        cmd.add(123) //{
                        cmd.add(65) //A
                        cmd.add(barStr.get(barStr.length - 1).toInt() and 0xff)
                    }
                }
            "B", "b" -> {
                cmd.add(barStr.length + 2)
                cmd.add("{".get(0).toInt())
                cmd.add("B".get(0).toInt())
                var j = 0
                while (j < barStr.length) {
                    cmd.add(barStr[j].toInt() and 0xff)
                    j++
                }
            }
            else -> {
                cmd.add(barStr.length + 2)
                cmd.add("{".get(0).toInt())
                cmd.add("A".get(0).toInt())
                var j = 0
                while (j < barStr.length) {
                    cmd.add(barStr.get(j).toInt() and 0xff)
                    j++
                }
            }
        }
        // Masking with 0xff keeps only the low byte of each value, so a character code above 255
        // is truncated to its lowest eight bits.
        val data = ByteArray(cmd.size)
        for (i in cmd.indices) {
            data[i] = (cmd[i] and 0xff).toByte()
        }
        return data
    }

    /**
     * jobs is copied into a new list before printing, so the caller's list is not changed; a null
     * service fails the call at once with every job.
     */
    class Params(val jobs: List<PrintJob>, val service: PrinterAPI? = null)


}
