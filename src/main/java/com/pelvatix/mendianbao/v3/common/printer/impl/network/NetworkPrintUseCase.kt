/*
 * Sends print jobs to a network printer over a raw TCP socket and reports progress through an
 * RxJava Observable. The use case connects with a timeout, waits briefly, then for each job and
 * each copy converts the job's lines to byte chunks, writes and flushes them, and emits one
 * PrintResult per copy. Jobs are dropped from a pending list as they finish, so a write failure
 * reports only the unfinished jobs inside a PrintFailedException. The socket is closed on every
 * exit from the block, and a one-second pause follows before the subscribe function returns.
 */
package com.pelvatix.mendianbao.v3.common.printer.impl.network

import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.exception.PrintFailedException
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

import timber.log.Timber

class NetworkPrintUseCase(private val converter: CommandConverter, postExecutionThread: ExecutionThread) :
        UseCase<PrintResult, NetworkPrintUseCase.Params>(SingleThreadExecutor(), postExecutionThread) {
    /**
     * An empty address is rejected before any connection attempt and fails every job.
     */
    class Params(val address: String, val port: Int, val jobs: List<PrintJob>)

    override fun buildUseCaseObservable(params: Params): Observable<PrintResult> {
        return Observable.create<PrintResult> { emitter: ObservableEmitter<PrintResult> ->
            Logger.id("buildUseCaseObservable(): Connecting ${params.address}:${params.port}")
            // use closes the socket on every path out of this block, including the early
            // return@use after a failed connect.
            Socket().use { socket ->
                if (params.address.isEmpty()) {
                    emitter.onError(
                            PrintFailedException(failedJobs = params.jobs, cause = NullPointerException("address is invalid")))
                } else {
                    val sockaddr = InetSocketAddress(params.address, params.port)

                    // connect gives up after 3000 ms; nothing has been sent yet, so any failure
                    // here reports every job as failed.
                    try {
                        socket.soTimeout = 2000 //so time out
                        socket.connect(sockaddr, 3000) // connect time out
                    } catch (e: Exception) { //connect exception
                        // RxJava 2 routes an onError on a disposed emitter to the global error
                        // handler, so it is skipped once the subscriber has gone.
                        if (!emitter.isDisposed)
                            emitter.onError(PrintFailedException(failedJobs = params.jobs, cause = e))

                        Logger.id("buildUseCaseObservable(): Connect error ${e.localizedMessage}")
                        // Leaves only the use block, so the socket still closes and control falls
                        // through to the one-second pause below.
                        return@use
                    }

                    Logger.id("buildUseCaseObservable(): Connected ${params.address}:${params.port}")
                    try {
                        Thread.sleep(100)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                    // Mutable copy that shrinks as jobs finish; with three jobs and a failure
                    // during the second, failedJobs is [job2, job3] even if some copies of job2
                    // were already emitted.
                    val statusList = params.jobs.toMutableList()
                    Logger.id("buildUseCaseObservable(): Job count = ${statusList.size} device = ${params.address}")

                    try {
                        val outputStream = socket.getOutputStream()
                        val jobIterator = statusList.iterator()
                        while (jobIterator.hasNext()) {
                            val job = jobIterator.next()
                            Timber.v("buildUseCaseObservable(): Printing $job job.copies.size = ${job.copies} device = ${params.address}")
                            // The range 1..copies is empty when copies is zero or negative, so
                            // such a job sends nothing and emits nothing but is still removed as
                            // done. With copies = 2, PrintResult(job, 1) and PrintResult(job, 2)
                            // are emitted.
                            for (copy in 1..job.copies) {
                                val dataList = converter.convert(job.lines)
                                for (data in dataList) {
                                    outputStream.write(data)
                                    outputStream.flush()
                                }
                                emitter.onNext(PrintResult(job, copy))
                            }
                            jobIterator.remove()
                        }
                        emitter.onComplete()
                        Logger.id("===>NetWork Printer print success ${params.address}")
                    } catch (e: IOException) {
                        if (!emitter.isDisposed)
                            emitter.onError(PrintFailedException(failedJobs = statusList, cause = e))

                        Logger.id("===>NetWork Printer print failed ${e.localizedMessage} device = ${params.address}")
                    }
                }
            }

            // Runs after the socket is closed on every path, errors included, so each subscription
            // lasts at least one extra second.
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
}
