/*
 * Sends print jobs over an open Bluetooth socket as an Observable of PrintResult. For each job and
 * each copy, converter turns the job's lines into byte arrays that are written and flushed one by
 * one, and then a PrintResult with that copy number is emitted. The stream completes once every
 * job is sent. A null socket or an IOException instead ends it with PrintFailedException listing
 * the jobs not yet fully printed.
 */
package com.pelvatix.mendianbao.v3.common.printer.impl.bluetooth.base

import android.bluetooth.BluetoothSocket
import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.exception.PrintFailedException
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.IOException
import timber.log.Timber

class BluetoothPrintUseCase(
    private val converter: CommandConverter,
    threadExecutor: ThreadExecutor,
    postExecutionThread: ExecutionThread
) :
    UseCase<PrintResult, BluetoothPrintUseCase.Params>(threadExecutor, postExecutionThread){

    override fun buildUseCaseObservable(params: Params): Observable<PrintResult> {
        return Observable.create { emitter ->
            val socket = params.socket
            if (socket == null) {
                if (!emitter.isDisposed) {
                    dispatchError(emitter, params, socket)
                }
                return@create
            }

            // Working copy: a job is removed only after all its copies are written, so on failure
            // this list holds the failing job and every one after it.
            val jobs = params.jobs.toMutableList()
            Logger.id("buildUseCaseObservable(): Job count = ${jobs.size}")
            try {
                val outputStream = socket.outputStream
                val iterator = jobs.iterator()
                while (iterator.hasNext()) {
                    val job = iterator.next()
                    Logger.id("buildUseCaseObservable(): Printing ${job} job.copies = ${job.copies}")
                    // Copies run from 1 to copies; with copies of 0 or less nothing is written,
                    // yet the job is still removed as done.
                    for (ji in 1..job.copies) {
                        converter.convert(job.lines).forEach { bytes ->
                            outputStream.write(bytes)
                            outputStream.flush()
                        }
                        emitter.onNext(PrintResult(job, ji))
                    }
                    iterator.remove()
                }
                emitter.onComplete()
                Logger.id("buildUseCaseObservable(): job finish")
            } catch (e: IOException) {
                // A disposed emitter gets no error, and the stream simply stops.
                if (!emitter.isDisposed) { //加一次判断
                    try {
                        // 吞掉无法投递的错误，只记日志
                        Thread.currentThread().setUncaughtExceptionHandler { t, e ->
                            Timber.i("onError    UndeliverableException")
                        }
                        emitter.onError(PrintFailedException(jobs, cause = e))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Reached only when the socket is null, so every job in params is reported as failed and the
     * cause's message shows socket = null.
     */
    private fun dispatchError(
        emitter: ObservableEmitter<PrintResult>,
        params: Params,
        socket: BluetoothSocket?
    ) {
        try {
            // 吞掉无法投递的错误，只记日志
            Thread.currentThread().setUncaughtExceptionHandler { t, e ->
                Timber.i("onError    UndeliverableException")
            }
            emitter.onError(
                PrintFailedException(
                    params.jobs,
                    cause = IllegalStateException("Printer not connected, socket = $socket")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    class Params(val socket: BluetoothSocket?, val jobs: List<PrintJob>)

}
