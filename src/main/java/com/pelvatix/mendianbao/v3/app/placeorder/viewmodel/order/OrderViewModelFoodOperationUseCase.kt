/*
 * Creates a FoodOperationUseCase from a CoreService each time invoke is called, so this object can
 * stand in wherever a function from CoreService to this use case is needed.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.core.order.FoodOperationUseCase
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelFoodOperationUseCase : Function1<CoreService, FoodOperationUseCase> {

    /**
     * Nothing is cached: two calls with the same CoreService return two distinct use case
     * instances.
     */
    override fun invoke(coreService: CoreService) = FoodOperationUseCase(coreService)

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FoodOperationUseCase::class.java)
    }

    val name: String
        get() {
            return "<init>"
        }

    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/CoreService;)V"
    }
}
