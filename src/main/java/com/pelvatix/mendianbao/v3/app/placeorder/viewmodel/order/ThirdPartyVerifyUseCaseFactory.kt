/*
 * Builds a new ThirdPartyVerifyUseCase from the given CoreService per invocation; the singleton
 * keeps no state, so callers never share a use case instance.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.ThirdPartyVerifyUseCase

internal object ThirdPartyVerifyUseCaseFactory : (CoreService) -> ThirdPartyVerifyUseCase {
    override fun invoke(coreService: CoreService): ThirdPartyVerifyUseCase {
        return ThirdPartyVerifyUseCase(coreService)
    }
}
