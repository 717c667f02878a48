/*
 * Exposes mtVerity on mdService as a use case whose single result is an OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtVerifyParams
import io.reactivex.Observable

/**
 * 美团团单验证
 */
class MtVerifyUseCase(service: CoreService) : CoreUseCase<OrderModel, MtVerifyParams>(service) {
    /**
     * No mapping or checks; params go straight to mtVerity and its observable is returned
     * unchanged.
     */
    override fun buildUseCaseObservable(params: MtVerifyParams): Observable<OrderModel> =
            service.mdService.mtVerity(params)
}
