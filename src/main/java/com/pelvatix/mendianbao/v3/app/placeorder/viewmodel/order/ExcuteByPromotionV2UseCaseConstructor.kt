/*
 * Builds a new ExcuteByPromotionV2UseCase bound to the given CoreService, as a singleton function
 * object that can be passed where a (CoreService) -> ExcuteByPromotionV2UseCase factory is
 * required.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.ExcuteByPromotionV2UseCase

internal object ExcuteByPromotionV2UseCaseConstructor : (CoreService) -> ExcuteByPromotionV2UseCase {
    override fun invoke(coreService: CoreService): ExcuteByPromotionV2UseCase {
        return ExcuteByPromotionV2UseCase(coreService)
    }
}
