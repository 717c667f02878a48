/*
 * Wraps the server's order-checkout QR-code call, passing SubmitQrCodeParams and emitting the
 * resulting QrCodeModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.order.qrcode

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.SubmitQrCodeParams

import io.reactivex.Observable

internal class SubmitQrCodeUseCase(service: CoreService) : CoreUseCase<QrCodeModel, SubmitQrCodeParams>(service) {
  /**
   * Adds no logic of its own: the observable is whatever the md service returns for these params.
   */
  override fun buildUseCaseObservable(params: SubmitQrCodeParams): Observable<QrCodeModel> {
    return service.mdService.getOrderCheckoutQrCode(params)
  }
}
