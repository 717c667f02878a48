/*
 * Reads one weight from the scale's serial port and emits it as a ScaleReading in the requested
 * unit. The observable flushes the port and then polls its input stream up to ten times. It
 * decodes the last line of the first chunk whose trimmed text has at least four characters. A
 * missing port or stream, or text that BigDecimal cannot parse, ends the stream with an error.
 */
package com.pelvatix.mendianbao.v3.scale.dahua

import android.util.Log

import android_serialport_api.SerialPort

import com.pelvatix.mendianbao.v3.base.interactor.ReentrantUseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.scale.ScaleReading
import com.pelvatix.mendianbao.v3.scale.ScaleUnit
import com.pelvatix.mendianbao.v3.scale.exception.ReadFailedException
import com.pelvatix.mendianbao.v3.scale.exception.ScaleNotInitializedException

import io.reactivex.Observable

import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal

class GetDahuaReadingUseCase : ReentrantUseCase<ScaleReading, GetDahuaReadingUseCase.Params> {
    private var mInputStream: InputStream? = null

    constructor(threadExecutor: ThreadExecutor) : super(threadExecutor, UiThread)
    constructor(threadExecutor: ThreadExecutor, postExecutionThread: ExecutionThread)
            : super(threadExecutor, postExecutionThread)

    override fun buildUseCaseObservable(params: Params): Observable<ScaleReading> {
        return Observable.create { emitter ->
            if (null == params.mSerialPort) {
                emitter.onError(ScaleNotInitializedException())
                return@create
            }

            params.mSerialPort.tcflush()

            mInputStream = params.mSerialPort.inputStream
            if (null == mInputStream) {
                emitter.onError(ReadFailedException())
                return@create
            }

            var result = ""
            var i = 0
            // If no attempt breaks out, result stays empty, and BigDecimal rejects that with
            // NumberFormatException, so the caller gets an error rather than a zero.
            while (i <= 9) {
                try {
                    var buffer: ByteArray?
                    buffer = ByteArray(512)
                    if (null == mInputStream) throw NullPointerException()
                    val size = mInputStream!!.available()
                    Log.i(LOG_TAG, "size=$size")
                    // When nothing is waiting, the loop sleeps 500 ms, so ten empty polls take
                    // about five seconds.
                    if (size > 0) {
                        if (null == mInputStream) throw NullPointerException()
                        val len = mInputStream!!.read(buffer)
                        result = String(buffer!!, 0, len)
                        val ymList = result.split("\n".toRegex())
                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                        val ymList2 = result.split("\n".toRegex())
                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Trailing empty pieces were dropped, so this takes the last line:
                        // "0012.5\n0013.0\n" gives "0013.0".
                        result = ymList[ymList2.size - 1].trim()
                        // Shorter text counts as a partial frame: result is cleared and the next
                        // attempt reads again.
                        if (result.length >= 4) {
                            if (result == "0000") {
                                result = "0"
                            } else {
                                // Strip leading zeros but keep the last character: "00000" gives "0"
                                result = result.replace("^(0+)(?=.)".toRegex(), "")
                            }
                            break
                        } else {
                            result = ""
                        }
                    } else {
                        Thread.sleep(500)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    break
                }

                i++
            }

            Log.i(LOG_TAG, "read(): reading = $result")
            try {
                val reading = BigDecimal(result)
                emitter.onNext(ScaleReading.forReading(reading, params.mUnit))
                emitter.onComplete()
            } catch (e: NumberFormatException) {
                Log.e(LOG_TAG, "buildUseCaseObservable(): NumberFormatException", e)
                emitter.onError(e)
            }
        }
    }

    /**
     * The port is nullable so getReading can run before connect; the observable turns a null port
     * into ScaleNotInitializedException.
     */
    class Params private constructor
    (val mSerialPort: SerialPort?, val mUnit: ScaleUnit) {
        companion object {
            fun forScale(serialPort: SerialPort?, unit: ScaleUnit): Params {
                return Params(serialPort, unit)
            }
        }
    }

    companion object {
        private val LOG_TAG = "GetDahuaReadingUseCase"
    }
}
