/*
 * Builds a new SubmitOrderUseCase around the given CoreService per call; as a stateless singleton
 * it can stand in for any (CoreService) -> SubmitOrderUseCase lambda.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.SubmitOrderUseCase

internal object SubmitOrderUseCaseFactory : (CoreService) -> SubmitOrderUseCase {
    override fun invoke(coreService: CoreService): SubmitOrderUseCase {
        return SubmitOrderUseCase(coreService)
    }
}
