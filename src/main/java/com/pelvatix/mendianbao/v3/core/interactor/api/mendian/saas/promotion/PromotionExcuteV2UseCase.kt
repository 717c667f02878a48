/*
 * Runs promotionExcuteV2 on mdService and emits its list of ExcuteV2Model. Unlike
 * MemberQueryPromotionUseCase, it neither submits nor re-reads the bill.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionExcuteV2Params
import io.reactivex.Observable

/**
 * 优惠执行V2；
 */
class PromotionExcuteV2UseCase(service: CoreService) : CoreUseCase<List<ExcuteV2Model>, PromotionExcuteV2Params>(service) {
    /**
     * params are forwarded as given; an empty list is passed on like any other result.
     */
    override fun buildUseCaseObservable(params: PromotionExcuteV2Params)
            : Observable<List<ExcuteV2Model>>
            = service.mdService.promotionExcuteV2(params)
}
