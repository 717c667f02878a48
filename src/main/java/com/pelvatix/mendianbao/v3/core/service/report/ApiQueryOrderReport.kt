/*
 * Builds RxJava Observables for order report queries against the remote mendian service. Each
 * cloud builder chains the service call, a success check, conversion to a core model and a final
 * toObservable, with its params turned into request parameters by buildOnlineParams using this
 * CoreContext. The local order report path yields only an error.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OrderCompositeChartModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OrderReportDictionaryModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OrderReportLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report.OrderReportDictionaryResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report.OrderReportResponse

import io.reactivex.Observable

fun CoreContext.buildCloudQueryOrderReport(params: QueryOrderReportParams): Observable<OrderReportLstModel> {
    // A response whose data is null fails the stream with NullDataException, because an exception
    // thrown inside map reaches subscribers as an error.
    return mdRestClient.mendianService
        .queryOrderReport(params.buildOnlineParams(this))
        .map { it.checkSuccess().data ?: throw NullDataException(OrderReportResponse.Data::class) }
        .map { it.transform() }
        .toObservable()
}

fun CoreContext.buildLocalQueryOrderReport(params: QueryOrderReportParams): Observable<OrderReportLstModel> {
    // The failure arrives as an error notification on subscription rather than being thrown from
    // this call.
    return Observable.error(OperationNotSupportedInOfflineMode("queryOrderReport is not supported"))
}

fun CoreContext.buildCloudQueryOrderCompositeBizReport(params: QueryCompositeBizReportParams): Observable<OrderCompositeChartModel> {
    // Unlike the other cloud builders, the whole checked response is transformed, with no null
    // check on its data.
    return mdRestClient.mendianService
        .queryCompositeBizData(params.buildOnlineParams(this))
        .map { it.checkSuccess() }
        .map { it.transform() }
        .toObservable()
}

fun CoreContext.buildCloudQueryOrderReportDictionary(): Observable<OrderReportDictionaryModel> {
    // Takes no params, so the request comes from the service call alone.
    return mdRestClient.mendianService
        .getReportDictionary()
        .map { it.checkSuccess().data ?: throw NullDataException(OrderReportDictionaryResponse.Data::class) }
        .map { it.transform() }
        .toObservable()
}
