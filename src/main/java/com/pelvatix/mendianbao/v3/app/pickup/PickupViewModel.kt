/*
 * Runs the self-pickup screen's two background jobs: finding a background image in OSS storage,
 * and submitting a self-pickup for an order. The image lookup lists objects under a prefix and
 * presigns the first image it finds. If it finds none, it retries the default prefix once, then
 * posts the URL to imagePath. selfPickUp sets an isQuerying guard that only resetQuerying clears.
 * Its observer toggles loading, speaks a filled template, prints, and publishes order on success,
 * or speaks the error and publishes err on failure.
 */
package com.pelvatix.mendianbao.v3.app.pickup

import android.arch.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.ListObjectsRequest
import com.alibaba.sdk.android.oss.model.ListObjectsResult
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.misc.oss.OSSWrapper
import com.pelvatix.mendianbao.v3.app.more.pickup.TemplateLabel
import com.pelvatix.mendianbao.v3.app.more.pickup.TtsEngine
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.app.util.parseError
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.SelfPickupUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.print.printer.PrinterManager
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import java.math.BigDecimal
import timber.log.Timber

class PickupViewModel : BaseRequestViewModel() {

    /**
     * Disposed in onCleared, so no observer callback should reach this ViewModel after it is
     * cleared.
     */
    private val selfPickupUseCase = App.service.create { SelfPickupUseCase(it) }

    private val printManager = App.service.printerManager

    val imagePath = MutableLiveData<String>()

    val order = MutableLiveData<RecvOrderDetailModel>()

    val err = MutableLiveData<Throwable>()

    /**
     * Neither observer callback clears this flag, so after a success or an error every further
     * selfPickUp call is ignored until resetQuerying runs.
     */
    private var isQuerying: Boolean = false

    override fun onCleared() {
        selfPickupUseCase.dispose()
        super.onCleared()
    }

    /**
     * Pass autoTryDefault = false to stop the callback from falling back again.
     */
    fun fetchBgImagePath(prefix: String, autoTryDefault: Boolean = true) {
        OSSWrapper.wrapper.asyncListObjectsWithBucketName(prefix, GetImagePathCallback(autoTryDefault))
    }

    fun selfPickUp(orderId: String) {
        if (isQuerying) return
        isQuerying = true
        selfPickupUseCase.execute(SelfPickupObserver(), SelfPickupUseCase.SelfPickupParams(orderId))
    }

    fun resetQuerying() {
        isQuerying = false
    }

    /**
     * Each list is printed separately; only the second list carries the PICK_UP subtype, and an
     * empty list skips its print call.
     */
    private fun print(printList: List<PrintContentModel>, printContents: List<PrintContentModel>) {
        if (printList.isNotEmpty()) {
            printManager.printContents(printList)
        }

        if (printContents.isNotEmpty()) {
            printManager.printContents(printContents, orderSubType = OrderSubType.PICK_UP)
        }
    }

    private inner class GetImagePathCallback(private val autoTryDefault: Boolean = true) : OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> {

        override fun onSuccess(request: ListObjectsRequest?, result: ListObjectsResult?) {
            var path: String? = null

            result?.objectSummaries?.forEach { ossObjSummary ->
                if (OSSWrapper.wrapper.isImage(ossObjSummary.key)) {
                    // Only the first image key is presigned: for keys [a, b, c] where isImage
                    // accepts b and c, the URL comes from b.
                    if (path.isNullOrEmpty()) {
                        path = OSSWrapper.wrapper.presignPublicObjectURL(key = ossObjSummary.key)
                    }
                }
            }

            // No image under the given prefix: fall back to the default background once
            if (path.isNullOrEmpty() && autoTryDefault) {
                // The false argument lets this fallback run at most once, even if the default
                // prefix also has no image.
                fetchBgImagePath("yd-2.0P/recv/pickup/default", false)
            }

            if (!path.isNullOrEmpty()) {
                // postValue is used because it may be called from any thread.
                imagePath.postValue(path)
            }
        }

        override fun onFailure(request: ListObjectsRequest?,
                               clientException: ClientException?,
                               serviceException: ServiceException?) {
            // Failures are only logged; imagePath is left unchanged and no default is tried.
            clientException?.let { Timber.e(it) }
            serviceException?.let { Timber.e(it) }
        }
    }

    private inner class SelfPickupObserver : DefaultObserver<SelfPickupUseCase.SelfPickupModel>() {
        override fun onStart() {
            // Setting value directly requires these callbacks to arrive on the main thread.
            loading.value = true
        }

        override fun onNext(data: SelfPickupUseCase.SelfPickupModel) {
            loading.value = false

            ToastUtil.showPositiveIconToast(App.context, R.string.m_self_pickup_success)

            // Each placeholder in the configured template is replaced with order data. The order
            // id has its characters joined by two spaces, so "123" becomes "1  2  3". A null
            // amount is spoken as zero after stripTrailingZeros.
            TtsEngine.speech(Config.pickupSuccessTemplate
                    .replace(TemplateLabel.SERIAL_NUMBER.value, data.order.inviteCode)
                    .replace(TemplateLabel.SCAN_NUMBER.value, toNonNullString(data.order.orderId).asSequence().joinToString("  "))
                    .replace(TemplateLabel.AMOUNT_RECEIVABLE.value, stripTrailingZeros(data.order.orderTotalAmount ?: BigDecimal.ZERO))
                    .replace(TemplateLabel.AMOUNT_NET.value, stripTrailingZeros(data.order.paidAmount
                            ?: BigDecimal.ZERO)))

            // Printing happens before order is published, so observers of order see it only after
            // the print calls are issued.
            print(data.printLst, data.printContents)

            order.value = data.order
        }

        override fun onError(throwable: Throwable) {
            loading.value = false

            // parseError turns the throwable into text, which is inserted at the ERROR_REASON
            // placeholder.
            TtsEngine.speech(Config.pickupFailedTemplate.replace(TemplateLabel.ERROR_REASON.value, parseError(App.context, throwable)))

            err.value = throwable
        }
    }

    companion object {

        private const val DEFAULT_CLOUD_PREFIX = "yd-2.0P/recv/pickup/default"
    }
}
