/*
 * Wraps prepareMtConsume on the core mdService as a use case that emits a PrepareConsumeModel for
 * the given MtPrepareConsumeParams.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.PrepareConsumeModel
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtPrepareConsumeParams
import io.reactivex.Observable

/**
 * 美团券准备核销；
 */
class MtPrepareConsumeUseCase(service: CoreService) :
        CoreUseCase<PrepareConsumeModel, MtPrepareConsumeParams>(service) {
    /**
     * Passes params through unchanged and returns the service observable as is, so any error it
     * emits reaches the caller directly.
     */
    override fun buildUseCaseObservable(params: MtPrepareConsumeParams):
            Observable<PrepareConsumeModel> =
            service.mdService.prepareMtConsume(params)
}
