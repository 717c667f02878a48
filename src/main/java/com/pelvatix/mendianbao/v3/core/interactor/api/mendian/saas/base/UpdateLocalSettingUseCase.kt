/*
 * Updates the local setting through onlineService, whereas every other use case here calls
 * mdService. The UpdateLocalSettingParams pass through unchanged, and the returned Observable
 * emits a LocalSettingModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.LocalSettingModel
import com.pelvatix.mendianbao.v3.core.service.localsetting.UpdateLocalSettingParams

import io.reactivex.Observable

class UpdateLocalSettingUseCase(service: CoreService) : CoreUseCase<LocalSettingModel, UpdateLocalSettingParams>(service) {
    override fun buildUseCaseObservable(params: UpdateLocalSettingParams): Observable<LocalSettingModel> =
            service.onlineService.updateLocalSetting(params)
}
