/*
 * Queries the operation log. In cloud mode the request goes through the mendian REST service, the
 * response is checked, a non-null data block is required and it is transformed into one
 * OperationLogLstModel. The local variant performs no query and only reports that the operation is
 * unsupported.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OperationLogLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.operation.OperationLogResponse
import io.reactivex.Observable

/**
 * 操作日志查询
 * */
fun CoreContext.buildCloudQueryOperationLog(
        params: QueryOperationLogParams
): Observable<OperationLogLstModel> {
    return mdRestClient.mendianService.queryOperationLog(params.buildOnlineParams(this))
            .map { it.checkSuccess().data ?: throw NullDataException(OperationLogResponse.Data::class) }
            .map { it.transform() }
            .toObservable()
}

fun CoreContext.buildLocalQueryOperationLog(
        params: QueryOperationLogParams
): Observable<OperationLogLstModel> {
    // Neither params nor the context are read; the returned Observable emits no items, only an
    // OperationNotSupportedInOfflineMode error.
    return Observable.error(OperationNotSupportedInOfflineMode("queryOperationLog is not supported"))
}
