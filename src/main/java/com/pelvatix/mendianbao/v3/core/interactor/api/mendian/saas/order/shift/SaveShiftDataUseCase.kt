/*
 * Exposes saving shift data as a use case that hands its SaveShiftDataParams directly to
 * service.mdService.saveShiftData and returns the resulting observable without any mapping or side
 * effects.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.shift

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.SaveShiftDataModel
import com.pelvatix.mendianbao.v3.core.service.shift.SaveShiftDataParams

import io.reactivex.Observable

class SaveShiftDataUseCase(service: CoreService) : CoreUseCase<SaveShiftDataModel, SaveShiftDataParams>(service) {
    override fun buildUseCaseObservable(params: SaveShiftDataParams): Observable<SaveShiftDataModel> {
        return service.mdService.saveShiftData(params)
    }
}
