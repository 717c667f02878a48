package com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase

/**
 * A singleton function object that, when invoked with a CoreService, constructs a new
 * GetOrderNoteLstUseCase wrapping that service.
 */
internal object OrderNoteLstUseCaseFactory : (CoreService) -> GetOrderNoteLstUseCase {
    override fun invoke(coreService: CoreService): GetOrderNoteLstUseCase = GetOrderNoteLstUseCase(coreService)

}
