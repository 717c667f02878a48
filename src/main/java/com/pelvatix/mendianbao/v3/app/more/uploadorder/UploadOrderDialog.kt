/*
 * Shows how many orders have not yet been uploaded and, on confirm, uploads them in a batch while
 * live counts and a progress bar update. initView sets up the buttons and starts fetching the
 * pending keys. GetNotUploadOrderKeys stores those keys and enables confirm only when there are
 * any. UploadOrderObserver then locks the close button, adds each emitted batch result to the
 * counters, and unlocks the button once the upload completes. Every render method reads the shared
 * orderKeys list and the success, upload and failed counters.
 */
package com.pelvatix.mendianbao.v3.app.more.uploadorder

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.formatString
import com.pelvatix.mendianbao.v3.app.util.renderHtml
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.mitavik.BatchUploadOfflineOrderUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.mitavik.GetNotUploadOrderKeysUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.mitavik.upload.UploadOfflineOrderModel

import timber.log.Timber

class UploadOrderDialog(context: Context) : Dialog(context, R.style.common_dialog) {

    /**
     * Both use cases are created once per dialog and disposed in dismiss, so a dialog instance
     * cannot be reused after it closes.
     */
    private val getNotUploadOrderKeys: GetNotUploadOrderKeysUseCase =
            App.service.create(::GetNotUploadOrderKeysUseCase)
    private val batchUploadOrderUseCase: BatchUploadOfflineOrderUseCase =
            App.service.create(::BatchUploadOfflineOrderUseCase)

    /**
     * Replaced wholesale by the fetch result; total is derived from it, so the two always agree.
     */
    private var orderKeys: List<String> = emptyList()
    private val total get() = orderKeys.size
    private var success = 0
    /**
     * Counts keys processed so far across all emissions, successful or not; it drives the progress
     * percentage.
     */
    private var upload = 0
    private var failed = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_more_upload_order)
        // With outside touch and back disabled, the header left button is the only way out, and
        // allowExit turns that off during an upload.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    /**
     * Disposing after super.dismiss ends any running fetch or upload; the upload error path also
     * ends here.
     */
    override fun dismiss() {
        super.dismiss()
        getNotUploadOrderKeys.dispose()
        batchUploadOrderUseCase.dispose()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).setText(R.string.c_more_upload_order)
        findViewById<Button>(R.id.btn_partial_dialog_header_right).visibility = View.INVISIBLE
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setText(R.string.c_common_close)
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_dmuo_confirm).setOnClickListener { uploadOrders() }
        // Progress is expressed in percent, computed in renderUploadProgress.
        findViewById<ProgressBar>(R.id.pb_dmuo_progress).max = 100

        fetchNotUploadOrderKeys()
    }

    private fun fetchNotUploadOrderKeys() {
        getNotUploadOrderKeys.execute(GetNotUploadOrderKeys(), null)
    }

    private fun uploadOrders() {
        // Sends the keys held at click time; confirm is disabled when the list is empty and from
        // the upload's start onward.
        batchUploadOrderUseCase.execute(UploadOrderObserver(), orderKeys)
    }

    private fun renderInitialNumber() {
        renderOrderNumber(total, success, failed)

        if (total > 0) {
            findViewById<TextView>(R.id.tv_dmuo_message)
                .renderHtml(formatString(R.string.m_more_upload_order_upload_number, total))
            findViewById<Button>(R.id.btn_dmuo_confirm).isEnabled = true
        } else {
            findViewById<TextView>(R.id.tv_dmuo_message)
                .setText(R.string.m_more_upload_order_upload_not_needed)
            findViewById<Button>(R.id.btn_dmuo_confirm).isEnabled = false
        }
    }

    private fun renderUploading() {
        findViewById<Button>(R.id.btn_dmuo_confirm).isEnabled = false
        findViewById<Button>(R.id.btn_dmuo_confirm).setText(R.string.c_more_upload_order_uploading)
    }

    private fun renderUploadProgress() {
        renderOrderNumber(total, success, failed)

        findViewById<TextView>(R.id.tv_dmuo_message).text = formatString(R.string.c_more_upload_order_progress, upload, orderKeys.size)
        // Float division avoids integer truncation; for example, 3 of 8 uploaded gives 37.5, which
        // is shown as 37. Total is non-zero here because confirm is only enabled for a non-empty
        // list.
        val progress = upload.toFloat()/total*100
        findViewById<ProgressBar>(R.id.pb_dmuo_progress).progress = progress.toInt()
    }

    private fun renderOrderNumber(total: Int, success: Int, failed: Int) {
        findViewById<TextView>(R.id.tv_dmuo_total).text = total.toString()
        findViewById<TextView>(R.id.tv_dmuo_success).text = success.toString()
        findViewById<TextView>(R.id.tv_dmuo_failed).text = failed.toString()
    }

    private fun renderUploadResult() {
        // With no failures the last progress text stays as the final message. The button keeps the
        // disabled state set in renderUploading and only changes its label.
        if (failed > 0) {
            findViewById<TextView>(R.id.tv_dmuo_message)
                .renderHtml(formatString(R.string.m_more_upload_order_upload_result_with_error, failed))
        }
        findViewById<Button>(R.id.btn_dmuo_confirm).setText(R.string.c_more_upload_order_complete)
    }

    private fun allowExit(allow: Boolean) {
        findViewById<Button>(R.id.btn_partial_dialog_header_left).isEnabled = allow
    }

    private inner class GetNotUploadOrderKeys : DefaultObserver<List<String>>() {
        override fun onNext(data: List<String>) {
            super.onNext(data)
            // Success and failed are reset so the counts shown match the freshly fetched list.
            orderKeys = data
            success = 0
            failed = 0
            renderInitialNumber()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            handleError(context, throwable)
        }
    }

    private inner class UploadOrderObserver : DefaultObserver<UploadOfflineOrderModel>() {
        override fun onStart() {
            super.onStart()
            allowExit(false)
            renderUploading()
        }

        override fun onNext(data: UploadOfflineOrderModel) {
            super.onNext(data)
            Timber.v("onNext(): data = $data")
            // Each emission reports one batch, so its counts are added to the running totals
            // rather than assigned.
            upload += data.total
            success += data.successfulOrderKeys.size
            failed += data.failedOrderKeys.size
            renderUploadProgress()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            handleError(context, throwable)
            // An upload error shows the error and then closes the dialog, which also disposes both
            // use cases.
            this@UploadOrderDialog.dismiss()
        }

        override fun onComplete() {
            super.onComplete()
            Timber.v("onComplete()")
            // Closing is allowed again only after the whole batch stream has finished.
            allowExit(true)
            renderUploadResult()
        }
    }
}
