/*
 * Runs the end-of-day check as a CoreUseCase; params are never read and the result is whatever
 * mdService.endDayCheck emits, so callers may pass null.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday.EndDayCheckModel

import io.reactivex.Observable

class EndDayCheckUseCase(
        service: CoreService
) : CoreUseCase<EndDayCheckModel, Any>(service) {
    override fun buildUseCaseObservable(params: Any?): Observable<EndDayCheckModel> {
        return service
                .mdService
                .endDayCheck()
    }
}
