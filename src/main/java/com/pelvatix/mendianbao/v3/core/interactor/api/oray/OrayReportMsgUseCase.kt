/*
 * Sends ReportMsgParams through the CoreService's mdService and returns its Observable<Boolean>
 * unchanged, with no response check here.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.oray

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgParams

import io.reactivex.Observable

class OrayReportMsgUseCase(service: CoreService) : CoreUseCase<Boolean, ReportMsgParams>(service) {
    override fun buildUseCaseObservable(params: ReportMsgParams): Observable<Boolean> {
        // Unlike OrayReportConnectedUseCase, this adds no mapping, so whatever mdService emits or
        // errors with reaches the subscriber directly.
        return service.mdService.reportMsg(params)
    }
}
