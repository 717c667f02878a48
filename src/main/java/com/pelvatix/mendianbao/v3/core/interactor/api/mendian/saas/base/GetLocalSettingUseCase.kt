/*
 * Use case that ignores its params, fetches the local setting from onlineService rather than
 * mdService, and stores each emitted value in service.basicData.localSetting before passing it on.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.LocalSettingModel

import io.reactivex.Observable

class GetLocalSettingUseCase(service: CoreService) :
    CoreUseCase<LocalSettingModel, Any?>(service) {

  override fun buildUseCaseObservable(params: Any?): Observable<LocalSettingModel> {
    return service.onlineService.getLocalSetting()
        .doOnNext { service.basicData.localSetting = it }
  }
}
