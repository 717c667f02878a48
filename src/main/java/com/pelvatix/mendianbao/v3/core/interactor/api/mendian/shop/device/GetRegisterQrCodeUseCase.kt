/*
 * Requests a registration QR code from the store service. It is a thin pass-through that forwards
 * its parameters and returns the service observable unchanged, adding no caching or
 * transformation.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.shop.device

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.GetRegisterCodeModel
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterQrCodeParams
import io.reactivex.Observable

/**
 * Desc: 获取注册发现二维码
 */
class GetRegisterQrCodeUseCase(
  service: CoreService
) : CoreUseCase<GetRegisterCodeModel, GetRegisterQrCodeParams>(service) {

  override fun buildUseCaseObservable(params: GetRegisterQrCodeParams): Observable<GetRegisterCodeModel> {
    return service.mdService.getRegisterQrCode(params)
  }
}
