/*
 * Exposes the pay-subject list as a use case. buildUseCaseObservable hands the nullable cache
 * strategy straight to mdService.getPaySubjectLst and returns that Observable unchanged, with no
 * mapping or filtering.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetPaySubjectLstUseCase(service: CoreService) : CoreUseCase<List<PaySubjectModel>, CacheStrategy>(service) {
    override fun buildUseCaseObservable(params: CacheStrategy?): Observable<List<PaySubjectModel>> =
            service.mdService.getPaySubjectLst(params)
}
