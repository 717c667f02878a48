/*
 * Wraps applying a promotion with ExcuteByPromotionV2Params as a use case that returns the updated
 * OrderModel observable from service.mdService.excuteByPromotionV2, with no save, mapping or
 * printing.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.ExcuteByPromotionV2Params

import io.reactivex.Observable

class ExcuteByPromotionV2UseCase(service: CoreService)
    : CoreUseCase<OrderModel, ExcuteByPromotionV2Params>(service) {
    override fun buildUseCaseObservable(params: ExcuteByPromotionV2Params): Observable<OrderModel> {
        return service.mdService
                .excuteByPromotionV2(params)
    }
}
