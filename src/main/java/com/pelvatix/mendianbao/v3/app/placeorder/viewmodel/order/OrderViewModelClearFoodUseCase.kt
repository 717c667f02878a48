/*
 * Builds a new ClearFoodUseCase from a CoreService each time invoke runs, so callers can pass this
 * object as a factory function instead of calling the constructor.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.core.order.ClearFoodUseCase
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelClearFoodUseCase : Function1<CoreService, ClearFoodUseCase> {

    override fun invoke(coreService: CoreService) = ClearFoodUseCase(coreService)

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ClearFoodUseCase::class.java)
    }

    val name: String
        get() {
            // "<init>" is the JVM name for a constructor, which is the member of the class that
            // getOwner reports.
            return "<init>"
        }

    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/CoreService;)V"
    }
}
