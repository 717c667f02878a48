/*
 * Records an operation log entry through mdService.addOperationLog and emits the Boolean result of
 * that call.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.log

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.log.AddOperationLogParams
import io.reactivex.Observable

class AddLogUseCase(service: CoreService) : CoreUseCase<Boolean, AddOperationLogParams>(service) {
    /**
     * Nothing is retried here, so a failed log call reaches the subscriber as an error.
     */
    override fun buildUseCaseObservable(params: AddOperationLogParams): Observable<Boolean> {
        return service.mdService.addOperationLog(params)
    }
}
