/*
 * Asks mdService, from the injected CoreService, whether a right is granted and emits its Boolean
 * answer.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.checkright

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.checkright.CheckRightParams
import io.reactivex.Observable

class CheckRightUseCase(service: CoreService) : CoreUseCase<Boolean, CheckRightParams>(service) {
    /**
     * No mapping or error handling here, so a failure from checkRight reaches subscribers
     * unchanged.
     */
    override fun buildUseCaseObservable(params: CheckRightParams): Observable<Boolean> {
        return service.mdService.checkRight(params)
    }
}
