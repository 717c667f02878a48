/*
 * Use case that passes DeviceRegParams to mdService.deviceReg and returns the Boolean observable
 * it gives, with no mapping, retry or caching added here.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.bind.DeviceRegParams

import io.reactivex.Observable

class DeviceRegUseCase(service: CoreService) : CoreUseCase<Boolean, DeviceRegParams>(service) {
  override fun buildUseCaseObservable(params: DeviceRegParams): Observable<Boolean> {
    return service.mdService.deviceReg(params)
  }
}
