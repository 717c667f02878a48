/*
 * Loads the composite business report by forwarding QueryCompositeBizReportParams to
 * mdService.queryCompositeBizReport, which yields an OrderCompositeChartModel stream.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OrderCompositeChartModel
import com.pelvatix.mendianbao.v3.core.service.report.QueryCompositeBizReportParams

import io.reactivex.Observable

/**
 *  综合营业数据报表
 */
internal class QueryCompositeBizReportUseCase(
    service: CoreService
) : CoreUseCase<OrderCompositeChartModel, QueryCompositeBizReportParams>(service) {
    override fun buildUseCaseObservable(params: QueryCompositeBizReportParams): Observable<OrderCompositeChartModel> {
        // Nothing is mapped here, so the OrderCompositeChartModel and any error come straight from
        // the service.
        return service.mdService.queryCompositeBizReport(params)
    }
}
