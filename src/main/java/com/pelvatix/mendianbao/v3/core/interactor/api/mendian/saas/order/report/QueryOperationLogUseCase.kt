/*
 * Queries the operation log by passing QueryOperationLogParams to mdService.queryOperationLog and
 * returning the OperationLogLstModel it emits.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OperationLogLstModel
import com.pelvatix.mendianbao.v3.core.service.report.QueryOperationLogParams

import io.reactivex.Observable

/**
 *  查询操作日志
 */
internal class QueryOperationLogUseCase(
    service: CoreService
) : CoreUseCase<OperationLogLstModel, QueryOperationLogParams>(service) {
    override fun buildUseCaseObservable(params: QueryOperationLogParams): Observable<OperationLogLstModel> {
        // This is a direct hand-off: no paging, filtering or error handling is added in this
        // class.
        return service.mdService.queryOperationLog(params)
    }
}
