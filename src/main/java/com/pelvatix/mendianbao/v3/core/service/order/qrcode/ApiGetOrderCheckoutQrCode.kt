/*
 * Fetches an order's checkout QR code from the cloud, or fails at once in offline mode. The cloud
 * path sends the parameters' online map, runs the response through checkSuccess, raises
 * NullDataException when data is null, and transforms the CheckoutQrCodeRecord into a QrCodeModel.
 */
package com.pelvatix.mendianbao.v3.core.service.order.qrcode

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.qrcode.CheckoutQrCodeRecord
import io.reactivex.Observable

fun CoreContext.buildCloudGetOrderCheckoutQrCode(params: GetOrderCheckoutQrCodeParams): Observable<QrCodeModel> {
    // The request map comes from params.buildOnlineParams, so a subclass such as
    // SubmitQrCodeParams can add its own keys.
    return mdRestClient.mendianService.getOrderCheckoutQRCode(params.buildOnlineParams(this))
        .map { it.checkSuccess() }
        .map { it.data ?: throw NullDataException(CheckoutQrCodeRecord::class) }
        .map { it.transform() }
        .toObservable()
}

fun CoreContext.buildLocalGetOrderCheckoutQrCode(
    @Suppress("UNUSED_PARAMETER") params: GetOrderCheckoutQrCodeParams
): Observable<QrCodeModel> {
    // The error is emitted to subscribers rather than thrown here, so callers handle offline mode
    // in the same stream as cloud failures.
    return Observable.error(
        OperationNotSupportedInOfflineMode("getOrderCheckoutQRCode is not supported")
    )
}
