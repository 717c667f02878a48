/*
 * Builds a new ChangeFoodUnitUseCase from a CoreService, and names that constructor through its
 * metadata: "<init>", the owning class and its descriptor.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.core.order.ChangeFoodUnitUseCase

internal object ChangeFoodUnitUseCaseRef : (CoreService) -> ChangeFoodUnitUseCase {
    override fun invoke(coreService: CoreService): ChangeFoodUnitUseCase {
        return ChangeFoodUnitUseCase(coreService)
    }

    val name: String
        get() = "<init>"

    fun getOwner() = ChangeFoodUnitUseCase::class

    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/CoreService;)V"
}
