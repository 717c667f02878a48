/*
 * Builds a new MtPrepareConsumeUseCase bound to the given CoreService, as a singleton function
 * object that can be passed wherever a matching factory is required.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.MtPrepareConsumeUseCase

internal object MtPrepareConsumeUseCaseConstructor : (CoreService) -> MtPrepareConsumeUseCase {
    override fun invoke(coreService: CoreService): MtPrepareConsumeUseCase {
        return MtPrepareConsumeUseCase(coreService)
    }
}
