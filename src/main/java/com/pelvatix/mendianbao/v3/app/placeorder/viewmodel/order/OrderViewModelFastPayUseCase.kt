/*
 * Factory function that builds a FastPayUseCase from a CoreService. Invoke creates a new use case
 * on every call, and this object holds no state.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.FastPayUseCase
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelFastPayUseCase : Function1<CoreService, FastPayUseCase> {

    override fun invoke(coreService: CoreService) = FastPayUseCase(coreService)

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FastPayUseCase::class.java)
    }

    val name: String
        get() {
            return "<init>"
        }

    /**
     * Constructor descriptor with CoreService as its only parameter, which matches the argument
     * that invoke takes.
     */
    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/CoreService;)V"
    }
}
