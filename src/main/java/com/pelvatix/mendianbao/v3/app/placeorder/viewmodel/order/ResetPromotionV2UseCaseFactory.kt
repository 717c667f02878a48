/*
 * Builds a new ResetPromotionV2UseCase from the given CoreService each time it is invoked; the
 * stateless object can be passed wherever a (CoreService) -> ResetPromotionV2UseCase function is
 * expected.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.ResetPromotionV2UseCase

internal object ResetPromotionV2UseCaseFactory : (CoreService) -> ResetPromotionV2UseCase {
    override fun invoke(coreService: CoreService): ResetPromotionV2UseCase {
        return ResetPromotionV2UseCase(coreService)
    }
}
