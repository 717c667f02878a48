/*
 * Fetches equity account data from the argument-free mdService.equityAccount and emits it as
 * EquityAccountModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.EquityAccountModel

import io.reactivex.Observable

class EquityAccountUseCase(service: CoreService) :
    CoreUseCase<EquityAccountModel, Any>(service) {
    /**
     * params is never read, so passing null or any value makes the same mdService.equityAccount()
     * call.
     */
    override fun buildUseCaseObservable(params: Any?): Observable<EquityAccountModel> {
        return service.mdService.equityAccount()
    }
}
