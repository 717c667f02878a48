/*
 * Resets promotions through reSetPromotionV2 on mdService and emits the OrderModel it returns.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.promotion.reset.ResetPromotionV2Params
import io.reactivex.Observable

/**
 * 重置优惠V2
 */
class ResetPromotionV2UseCase(service: CoreService) : CoreUseCase<OrderModel, ResetPromotionV2Params>(service) {
    override fun buildUseCaseObservable(params: ResetPromotionV2Params): Observable<OrderModel> {
        emptyList<String>()
        // The service observable is returned without mapping, so the caller receives the order
        // exactly as the service emits it.
        return service.mdService.reSetPromotionV2(params)
    }
}
