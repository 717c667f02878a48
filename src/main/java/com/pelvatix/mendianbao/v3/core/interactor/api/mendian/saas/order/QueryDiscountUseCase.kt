/*
 * Exposes the discount query as a CoreUseCase that takes a QueryDiscountParams and emits a list of
 * DiscountModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.discount.DiscountModel
import com.pelvatix.mendianbao.v3.core.service.order.discount.QueryDiscountParams

import io.reactivex.Observable

class QueryDiscountUseCase(service: CoreService) : CoreUseCase<List<DiscountModel>, QueryDiscountParams>(service) {
    override fun buildUseCaseObservable(params: QueryDiscountParams): Observable<List<DiscountModel>> {
        // Nothing is filtered or reordered here; the list is returned exactly as
        // service.mdService.queryDiscount emits it.
        return service.mdService.queryDiscount(params)
    }
}
