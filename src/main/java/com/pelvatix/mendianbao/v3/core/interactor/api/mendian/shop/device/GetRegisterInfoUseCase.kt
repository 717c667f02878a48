/*
 * Requests registration account info from the store service, forwarding the given parameters
 * unchanged and returning the service's observable with no mapping, logging or local storage
 * added.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.shop.device

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.RegisterModel
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterInfoParams
import io.reactivex.Observable

/**
 * Desc: 获取注册账号信息
 */
class GetRegisterInfoUseCase(
  service: CoreService
) : CoreUseCase<RegisterModel, GetRegisterInfoParams>(service) {

  override fun buildUseCaseObservable(params: GetRegisterInfoParams): Observable<RegisterModel> {
    return service.mdService.getRegisterInfo(params)
  }
}
