/*
 * Reports a connection to the Oray API: the request params are sent, the response is checked, and
 * success becomes a plain true. Threading comes from the base UseCase, which gets a
 * SingleThreadExecutor and UiThread unless the caller passes others.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.oray

import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.oray.client.OrayApiClient
import com.pelvatix.mendianbao.v3.data.oray.entity.ReportMsgResponse
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgParams

import io.reactivex.Observable

class OrayReportConnectedUseCase(
    threadExecutor: ThreadExecutor = SingleThreadExecutor(),
    postExecutionThread: ExecutionThread = UiThread
): UseCase<Boolean, ReportMsgParams>(threadExecutor, postExecutionThread){

    /**
     * Built once per use case instance, so every execution of this instance reuses the same
     * service.
     */
    private val orayApiService = OrayApiClient().orayApiService

    override fun buildUseCaseObservable(params: ReportMsgParams): Observable<Boolean> {
        // Any exception thrown by checkSuccess ends the stream with an error; otherwise the
        // response is dropped and only true is emitted.
        return orayApiService.reportMsg(params).map(ReportMsgResponse::checkSuccess).map { true }.toObservable()
    }
}
