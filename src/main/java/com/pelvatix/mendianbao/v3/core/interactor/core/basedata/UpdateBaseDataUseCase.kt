/*
 * Exposes the core service's base-data version update as a use case that emits the resulting
 * version models.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.basedata

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModel
import com.pelvatix.mendianbao.v3.core.service.basedata.UpdateBaseDataParam
import io.reactivex.Observable

class UpdateBaseDataUseCase (service: CoreService)
    : CoreUseCase<List<BaseDataVersionModel>, UpdateBaseDataParam?>(service) {

    override fun buildUseCaseObservable(params: UpdateBaseDataParam?): Observable<List<BaseDataVersionModel>> {
        // A null parameter is replaced by UpdateBaseDataParam(false), so the service always gets a
        // non-null argument.
        return service.buildUpdateBaseDataVersionObservable(params ?: UpdateBaseDataParam(false))
    }
}
