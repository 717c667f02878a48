/*
 * Creates an AngJieCardOrderPaySetUseCase from a CoreService, as a function object that can be
 * passed wherever a (CoreService) -> AngJieCardOrderPaySetUseCase factory is expected.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.ajk.AngJieCardOrderPaySetUseCase

internal object AngJieCardOrderPaySetUseCaseRef : (CoreService) -> AngJieCardOrderPaySetUseCase {
    override fun invoke(coreService: CoreService): AngJieCardOrderPaySetUseCase {
        return AngJieCardOrderPaySetUseCase(coreService)
    }

    val name: String
        get() = "<init>"

    fun getOwner() = AngJieCardOrderPaySetUseCase::class

    /**
     * Descriptor of the constructor that invoke calls: takes one CoreService and returns void.
     */
    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/CoreService;)V"
}
