/*
 * Builds a new CompositeQueryPromotionUseCase bound to the given CoreService, as a singleton
 * function object that can be passed where a (CoreService) -> CompositeQueryPromotionUseCase
 * factory is required.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.CompositeQueryPromotionUseCase

internal object CompositeQueryPromotionUseCaseConstructor : (CoreService) -> CompositeQueryPromotionUseCase {
    override fun invoke(coreService: CoreService): CompositeQueryPromotionUseCase {
        return CompositeQueryPromotionUseCase(coreService)
    }
}
