/*
 * Streams the body of a URL into a file in 1024-byte chunks and emits progress as a whole
 * percentage from 0 to 100. The stream completes when the body is fully written. It fails with the
 * caught exception if the connection, a read or a write throws. If the subscriber disposes between
 * chunks, the download stops early with neither completion nor error.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.misc

import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import timber.log.Timber

/**
 * By default the work runs on a SingleThreadExecutor and results are delivered on UiThread.
 */
class DownloadFileUseCase constructor(threadExecutor: ThreadExecutor = SingleThreadExecutor(), postExecutionThread: ExecutionThread = UiThread) : UseCase<Int, DownloadFileUseCase.Params>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: DownloadFileUseCase.Params): Observable<Int> {

        return Observable.create(ObservableOnSubscribe { e: ObservableEmitter<Int> ->

            var urlConnection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var fileOutputStream: FileOutputStream? = null
            try {

                val url = URL(params.mUrl)
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.connect()

                // 计算长度
                val length = urlConnection.contentLength

                // 数据流
                inputStream = urlConnection.inputStream
                // 写入流
                fileOutputStream = FileOutputStream(params.mPath)
                // 字节 Bytes
                val data = ByteArray(1024)
                // total is a Long so that the running byte count cannot overflow on large files.
                var total = 0L
                var count = inputStream.read(data)
                while (count != -1) {
                    total += count
                    if (length > 0) {
                        // Progress is the fraction of bytes read so far, scaled to MAX_PROGRESS.
                        // For example, 512 of 2048 bytes gives 0.25 * 100 = 25. Each value is
                        // emitted before its chunk is written.
                        e.onNext((total * 1.0 / length * MAX_PROGRESS).toInt())
                    }
                    fileOutputStream.write(data, 0, count)
                    count = inputStream.read(data)

                    // 如果发布者被断开，关闭相应资源
                    if (e.isDisposed) {
                        Timber.v("buildUseCaseObservable(): Disposed")
                        fileOutputStream.close()
                        inputStream.close()
                        urlConnection.disconnect()
                        return@ObservableOnSubscribe
                    }
                }
                // On the normal path the resources are closed before onComplete. The finally block
                // then closes them again whichever way the body exits.
                fileOutputStream.flush()
                fileOutputStream.close()
                inputStream.close()
                urlConnection.disconnect()
                e.onComplete()

            } catch (error: Exception) {
                e.onError(error)
            } finally {
                fileOutputStream?.close()
                inputStream?.close()
                urlConnection?.disconnect()
            }

        }
        )
    }

    /**
     * mUrl is the source address and mPath is the destination file. The file is created or
     * overwritten by FileOutputStream.
     */
    class Params(val mUrl: String, val mPath: String) {
        companion object {
            fun forFile(url: String, path: String): Params = Params(url, path)
        }
    }

    companion object {
        /**
         * Progress values are scaled to this upper bound.
         */
        private const val MAX_PROGRESS = 100
    }
}
