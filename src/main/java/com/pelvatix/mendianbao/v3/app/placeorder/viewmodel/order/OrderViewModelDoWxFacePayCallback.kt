/*
 * Handles the face-pay SDK's response once the view model accepts the info map. It reads the face
 * code, posts secondary-screen setup and the caller's onScanSuccess to viewModel.handler, and then
 * stops face recognition.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import android.content.Context
import android.os.RemoteException
import com.tencent.wxpayface.IWxPayfaceCallback
import timber.log.Timber

class OrderViewModelDoWxFacePayCallback(
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val onScanSuccess: (authCode: String) -> Unit
)
    : IWxPayfaceCallback() {
    @Throws(RemoteException::class)
    override fun response(info: MutableMap<Any?, Any?>) {
        // If the view model rejects the info, the callback ends with no screen change and no call
        // to stop recognition.
        if (!viewModel.isSuccessInfo(context, info)) {
            return
        }

        Timber.d("response | getWxpayfaceCode")
        val faceCode = info["face_code"] as String?
        viewModel.handler.post(object : Runnable {
            override fun run() {
                viewModel.initSecondaryScreen(context)
                // A missing face code gives null, which still lets the screen setup run but skips
                // onScanSuccess.
                faceCode?.let { onScanSuccess(it) }
            }
        })
        // This runs right after posting, so recognition may be stopped before the posted Runnable
        // executes.
        viewModel.stopFaceRecognize(context)
    }
}
