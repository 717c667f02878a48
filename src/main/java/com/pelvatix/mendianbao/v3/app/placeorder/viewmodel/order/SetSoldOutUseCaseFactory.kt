/*
 * Builds a new SetSoldOutFoodLstCategorizedUseCase from the given CoreService on every call; the
 * object's name differs from the returned type's name, so search by that type when tracing where
 * the use case comes from.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.SetSoldOutFoodLstCategorizedUseCase

internal object SetSoldOutUseCaseFactory : (CoreService) -> SetSoldOutFoodLstCategorizedUseCase {
    override fun invoke(coreService: CoreService): SetSoldOutFoodLstCategorizedUseCase {
        return SetSoldOutFoodLstCategorizedUseCase(coreService)
    }
}
