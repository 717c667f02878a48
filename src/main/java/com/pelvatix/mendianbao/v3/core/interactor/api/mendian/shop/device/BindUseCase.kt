/*
 * Binds the device by passing the caller's bind parameters straight to the store service and
 * returning that observable as is, so its emissions and errors are those of the service call.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.shop.device

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.BindModel
import com.pelvatix.mendianbao.v3.core.service.bind.BindParams
import io.reactivex.Observable

/**
 * Desc: 设备绑定默认门店
 */
class BindUseCase(
  service: CoreService
) : CoreUseCase<BindModel, BindParams>(service) {

  override fun buildUseCaseObservable(params: BindParams): Observable<BindModel> {
    return service.mdService.bind(params)
  }
}
