/*
 * Triggers end of day through mdService.endDay as a CoreUseCase; the params argument is never
 * read, so null is accepted and the model comes from that call.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday.EndDayModel

import io.reactivex.Observable

class EndDayUseCase(
        service: CoreService
) : CoreUseCase<EndDayModel, Any>(service) {
    override fun buildUseCaseObservable(params: Any?): Observable<EndDayModel> {
        return service
                .mdService
                .endDay()
    }
}
