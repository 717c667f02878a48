/*
 * Fetches payment statistics by forwarding QueryPayReportParams to mdService.queryPayReport and
 * returning the PayReportLstModel stream.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.PayReportLstModel
import com.pelvatix.mendianbao.v3.core.service.report.QueryPayReportParams

import io.reactivex.Observable

/**
 *  支付统计数据
 */
internal class QueryPayReportUseCase(
    service: CoreService
) : CoreUseCase<PayReportLstModel, QueryPayReportParams>(service) {
    override fun buildUseCaseObservable(params: QueryPayReportParams): Observable<PayReportLstModel> {
        // Nothing is transformed here, so the payment report arrives just as the service emits it.
        return service.mdService.queryPayReport(params)
    }
}
