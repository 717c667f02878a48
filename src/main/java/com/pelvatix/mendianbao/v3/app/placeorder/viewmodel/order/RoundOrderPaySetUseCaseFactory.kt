/*
 * Builds a new RoundOrderPaySetUseCase around the given CoreService per invocation; the object
 * keeps no state, so repeated calls never share a use case instance.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.RoundOrderPaySetUseCase

internal object RoundOrderPaySetUseCaseFactory : (CoreService) -> RoundOrderPaySetUseCase {
    override fun invoke(coreService: CoreService): RoundOrderPaySetUseCase {
        return RoundOrderPaySetUseCase(coreService)
    }
}
