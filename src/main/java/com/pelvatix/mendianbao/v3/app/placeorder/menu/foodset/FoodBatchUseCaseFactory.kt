/*
 * A singleton function object: invoking it with a CoreService builds a new GetFoodBatchUseCase
 * around that service.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.core.GetFoodBatchUseCase

internal object FoodBatchUseCaseFactory : (CoreService) -> GetFoodBatchUseCase {
    override fun invoke(coreService: CoreService): GetFoodBatchUseCase = GetFoodBatchUseCase(coreService)
}
