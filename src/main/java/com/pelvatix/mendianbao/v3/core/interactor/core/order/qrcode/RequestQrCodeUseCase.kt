package com.pelvatix.mendianbao.v3.core.interactor.core.order.qrcode

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.RequestQrCodeParams

import io.reactivex.Observable

/**
 * Request qr code use case: in order checkout page, request the order checkout qr code.
 */
internal class RequestQrCodeUseCase(service: CoreService) : CoreUseCase<QrCodeModel, RequestQrCodeParams>(service) {
  /**
   * Only fetches the checkout qr code; it does not query whether the order was paid.
   */
  override fun buildUseCaseObservable(params: RequestQrCodeParams): Observable<QrCodeModel> {
        return service.mdService.getOrderCheckoutQrCode(params)
    }

}
