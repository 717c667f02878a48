/*
 * Builds a GetByWechatPayCodeUseCase from a CoreService on every invoke, exposing that constructor
 * as a function value. getOwner, name and getSignature all describe the same constructor.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetByWechatPayCodeUseCase
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelGetByWeChatPayCodeUseCase : Function1<CoreService, GetByWechatPayCodeUseCase> {

    override fun invoke(coreService: CoreService) = GetByWechatPayCodeUseCase(coreService)

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GetByWechatPayCodeUseCase::class.java)
    }

    val name: String
        get() {
            // "<init>" is the name the JVM gives to constructors, as opposed to regular methods.
            return "<init>"
        }

    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/CoreService;)V"
    }
}
