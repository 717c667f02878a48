/*
 * Acts as a factory function from CoreService to MemberCardDeductMoneyUseCase. Every invoke call
 * constructs a fresh use case, and this object caches no instance.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberCardDeductMoneyUseCase
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelDeductMoneyUseCase : Function1<CoreService, MemberCardDeductMoneyUseCase> {

    override fun invoke(coreService: CoreService) = MemberCardDeductMoneyUseCase(coreService)

    /**
     * Reports the use case class as the owner, so getOwner, name and getSignature together
     * describe its CoreService constructor.
     */
    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberCardDeductMoneyUseCase::class.java)
    }

    val name: String
        get() {
            return "<init>"
        }

    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/CoreService;)V"
    }
}
