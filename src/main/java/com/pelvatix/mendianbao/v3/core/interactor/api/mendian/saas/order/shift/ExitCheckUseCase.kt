/*
 * Wraps the exit check request as a use case that returns the observable from
 * service.mdService.exitCheck() unchanged, with no mapping or side effects.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.shift

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.ExitCheckModel

import io.reactivex.Observable

class ExitCheckUseCase(service: CoreService) : CoreUseCase<ExitCheckModel, Any>(service) {
    override fun buildUseCaseObservable(params: Any?): Observable<ExitCheckModel> {
        return service.mdService.exitCheck()
    }
}
