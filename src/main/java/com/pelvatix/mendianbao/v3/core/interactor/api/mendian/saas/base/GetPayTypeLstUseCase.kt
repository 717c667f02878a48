/*
 * Exposes the pay-type list as a use case. The nullable cache strategy is forwarded as is to
 * mdService.getPayTypeLst, and the service's Observable is returned directly, without mapping or
 * filtering.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PayTypeModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetPayTypeLstUseCase(service: CoreService) : CoreUseCase<List<PayTypeModel>, CacheStrategy>(service) {
    override fun buildUseCaseObservable(params: CacheStrategy?): Observable<List<PayTypeModel>> =
            service.mdService.getPayTypeLst(params)
}
