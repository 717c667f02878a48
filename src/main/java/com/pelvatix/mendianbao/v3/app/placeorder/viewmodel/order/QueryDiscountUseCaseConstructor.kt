/*
 * Builds a new QueryDiscountUseCase bound to the given CoreService, as a singleton function object
 * that can be passed wherever a matching factory is required.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.QueryDiscountUseCase

internal object QueryDiscountUseCaseConstructor : (CoreService) -> QueryDiscountUseCase {
    override fun invoke(coreService: CoreService): QueryDiscountUseCase {
        return QueryDiscountUseCase(coreService)
    }
}
