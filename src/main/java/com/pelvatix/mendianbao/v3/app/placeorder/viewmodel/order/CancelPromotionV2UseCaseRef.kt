/*
 * Creates a CancelPromotionV2UseCase bound to the given CoreService; each call constructs a new
 * instance rather than returning a shared one.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.CancelPromotionV2UseCase

internal object CancelPromotionV2UseCaseRef : (CoreService) -> CancelPromotionV2UseCase {
    override fun invoke(coreService: CoreService): CancelPromotionV2UseCase {
        return CancelPromotionV2UseCase(coreService)
    }

    val name: String
        get() = "<init>"

    fun getOwner() = CancelPromotionV2UseCase::class

    /**
     * Matches the one-argument constructor: a CoreService in and a void return.
     */
    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/CoreService;)V"
}
