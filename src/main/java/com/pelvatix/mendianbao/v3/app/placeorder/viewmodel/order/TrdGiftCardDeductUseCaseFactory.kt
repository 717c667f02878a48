/*
 * Builds a new TrdGiftCardDeductUseCase around the given CoreService on every call; the object has
 * no fields, so each call is independent of the others.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.TrdGiftCardDeductUseCase

internal object TrdGiftCardDeductUseCaseFactory : (CoreService) -> TrdGiftCardDeductUseCase {
    override fun invoke(coreService: CoreService): TrdGiftCardDeductUseCase {
        return TrdGiftCardDeductUseCase(coreService)
    }
}
