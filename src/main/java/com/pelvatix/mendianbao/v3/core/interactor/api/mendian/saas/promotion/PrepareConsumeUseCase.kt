/*
 * Wraps prepareConsume on mdService as a use case producing a PrepareConsumeModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.PrepareConsumeModel
import com.pelvatix.mendianbao.v3.core.service.promotion.group.PrepareConsumeParams
import io.reactivex.Observable

/**
 * 券准备核销；
 */
class PrepareConsumeUseCase(service: CoreService) : CoreUseCase<PrepareConsumeModel, PrepareConsumeParams>(service) {
    /**
     * The service observable is returned unmodified, so its timing, result and errors come from
     * prepareConsume alone.
     */
    override fun buildUseCaseObservable(params: PrepareConsumeParams): Observable<PrepareConsumeModel>
            = service.mdService.prepareConsume(params)
}
