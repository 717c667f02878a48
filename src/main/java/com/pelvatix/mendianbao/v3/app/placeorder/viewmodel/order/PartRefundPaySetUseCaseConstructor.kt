/*
 * Builds a new PartRefundPaySetUseCase bound to the given CoreService, as a singleton function
 * object that can be passed wherever a matching factory is required.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.PartRefundPaySetUseCase

internal object PartRefundPaySetUseCaseConstructor: (CoreService) -> PartRefundPaySetUseCase {
    override fun invoke(coreService: CoreService): PartRefundPaySetUseCase {
        return PartRefundPaySetUseCase(coreService)
    }
}
