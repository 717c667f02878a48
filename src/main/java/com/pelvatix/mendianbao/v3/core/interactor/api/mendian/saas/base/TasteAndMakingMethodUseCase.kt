/*
 * Wraps mdService.tasteAndMakingMethod as a use case. The non-null TasteAndMakingMethodParams is
 * forwarded as is, and the service's Observable of GetTasteAndMakingMethodModel is returned
 * without mapping. No cache strategy is involved here.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.GetTasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams

import io.reactivex.Observable

class TasteAndMakingMethodUseCase(service: CoreService)
    : CoreUseCase<GetTasteAndMakingMethodModel, TasteAndMakingMethodParams>(service) {

    override fun buildUseCaseObservable(params: TasteAndMakingMethodParams): Observable<GetTasteAndMakingMethodModel> =
            service.mdService.tasteAndMakingMethod(params)
}
