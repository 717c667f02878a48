/*
 * Shows a non-cancelable dialog that downloads a file and reports its progress. Creating the
 * dialog starts the download at once into the downloads directory. Each progress value from the
 * use-case observer updates the bar and the label. On completion, the saved path goes to
 * onCompleteListener. On error, the throwable goes to onErrorListener. Every exit path goes
 * through dismiss, which disposes the use case.
 */
package com.pelvatix.mendianbao.v3.app.entrance.upgrade

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.core.misc.DownloadFileUseCase

import timber.log.Timber

class DownloadDialog(context: Context, private val url: String, private val fileName: String,
                     private val onCompleteListener: (String) -> Unit) : Dialog(context, R.style.common_dialog) {

    /**
     * This is optional. When it is unset, failures are only logged before the dialog closes.
     */
    var onErrorListener: ((Throwable) -> Unit)? = null
    private val downloadFileUseCase = DownloadFileUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContentView(R.layout.dialog_download)
        init()
    }

    private fun init() {
        initView()
        startDownload()
    }

    /**
     * Disposes the running download before closing, so a cancel from the header button stops
     * further progress callbacks.
     */
    override fun dismiss() {
        downloadFileUseCase.dispose()
        super.dismiss()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).setText(R.string.c_downloading)

        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_partial_dialog_header_right).visibility = View.INVISIBLE

        // The bar's range is 0 to 100, so values from onNext are treated as percentages.
        findViewById<ProgressBar>(R.id.pb_dialog_download_progress).max = 100
    }

    private fun startDownload() {
        val destination = getDownloadDir() + "/" + fileName
        downloadFileUseCase.execute(DownloadObserver(destination), DownloadFileUseCase.Params.forFile(url, destination))
    }

    /**
     * Prefers the app-specific external downloads folder. It falls back to the external storage
     * root when that folder is unavailable and getExternalFilesDir returns null.
     */
    private fun getDownloadDir(): String {
        return (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
                ?: Environment.getExternalStorageDirectory().path)
    }

    private inner class DownloadObserver(private val path: String) : DefaultObserver<Int>() {

        override fun onNext(data: Int) {
            super.onNext(data)
            findViewById<ProgressBar>(R.id.pb_dialog_download_progress).progress = data
            findViewById<TextView>(R.id.tv_dialog_download_progress).text = not(R.string.c_downloading_progress).rem(data)
        }

        /**
         * The listener runs before dismiss, so callers receive the path while this dialog is still
         * showing.
         */
        override fun onComplete() {
            super.onComplete()
            onCompleteListener.invoke(path)
            dismiss()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            Timber.e(throwable, "onError()")
            onErrorListener?.invoke(throwable)
            dismiss()
        }

    }

}
