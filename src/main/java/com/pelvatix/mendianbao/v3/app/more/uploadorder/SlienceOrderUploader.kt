/*
 * Shows a transparent loading dialog while it fetches the keys of orders that have not been
 * uploaded. It then either uploads them in one batch or, when onlyFetchSizeListener is given, only
 * reports how many there are. Every path ends in dismiss, which disposes both use cases, so
 * closing the dialog also cancels any request still pending.
 */
package com.pelvatix.mendianbao.v3.app.more.uploadorder

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.mitavik.BatchUploadOfflineOrderUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.mitavik.GetNotUploadOrderKeysUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.mitavik.upload.UploadOfflineOrderModel

class SlienceOrderUploader(
        context: Context,
        private val onlyFetchSizeListener: ((Int) -> Unit)? = null)
    : Dialog(context, R.style.loading_dialog) {

    private val getNotUploadOrderKeys: GetNotUploadOrderKeysUseCase = App.service.create(::GetNotUploadOrderKeysUseCase)
    private val batchUploadOrderUseCase: BatchUploadOfflineOrderUseCase = App.service.create(::BatchUploadOfflineOrderUseCase)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        fetchNotUploadOrderKeys()
    }

    override fun dismiss() {
        getNotUploadOrderKeys.dispose()
        batchUploadOrderUseCase.dispose()
        super.dismiss()
    }

    private fun fetchNotUploadOrderKeys() {
        getNotUploadOrderKeys.execute(GetNotUploadOrderKeys(), null)
    }

    private fun uploadOrders(orderKeys: List<String>) {
        batchUploadOrderUseCase.execute(UploadOrderObserver(), orderKeys)
    }

    private inner class GetNotUploadOrderKeys : DefaultObserver<List<String>>() {

        override fun onNext(data: List<String>) {
            super.onNext(data)
            if (onlyFetchSizeListener == null) {
                // An empty list needs no upload, so the dialog just closes.
                if (data.isEmpty()) {
                    dismiss()
                } else {
                    uploadOrders(data)
                }
            } else {
                // Dismissing first disposes both use cases before the listener runs; the count is
                // still delivered, zero included.
                dismiss()
                onlyFetchSizeListener.invoke(data.size)
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // A failed fetch closes the dialog without uploading or calling the listener.
            dismiss()
        }

    }

    private inner class UploadOrderObserver : DefaultObserver<UploadOfflineOrderModel>() {

        /**
         * Only completion or error matters here; onNext is not overridden, so the returned
         * UploadOfflineOrderModel is not used.
         */
        override fun onComplete() {
            super.onComplete()
            dismiss()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            dismiss()
        }

    }
}
