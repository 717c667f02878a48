/*
 * Fetches order report data: QueryOrderReportParams go unchanged to mdService.queryOrderReport,
 * and its OrderReportLstModel emissions become the result.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OrderReportLstModel
import com.pelvatix.mendianbao.v3.core.service.report.QueryOrderReportParams

import io.reactivex.Observable

/**
 *  订单报表数据
 */
internal class QueryOrderReportUseCase(
    service: CoreService
) : CoreUseCase<OrderReportLstModel, QueryOrderReportParams>(service) {
    override fun buildUseCaseObservable(params: QueryOrderReportParams): Observable<OrderReportLstModel> {
        // The stream is returned without any change, so the model and any error come from the
        // service.
        return service.mdService.queryOrderReport(params)
    }
}
