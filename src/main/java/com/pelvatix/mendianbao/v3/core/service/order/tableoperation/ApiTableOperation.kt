/*
 * Wraps the store service's table calls in RxJava Observables, each as an extension on CoreContext
 * so it can reach mdRestClient and hand itself to the params builders. The parameter objects
 * become string maps through buildOnlineParams before each request. The transfer and lock results
 * pass through checkSuccess, while the query-lock and cancel-lock results reach subscribers as the
 * service returns them.
 */
package com.pelvatix.mendianbao.v3.core.service.order.tableoperation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.CancelTableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableOperationResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableQuerytablelockedResponse

import io.reactivex.Observable

//<editor-fold desc="tableTransfer">
fun CoreContext.buildTableOperationObservable(params: Map<String, String>): Observable<TableOperationResponse> =
        mdRestClient.mendianService.tableOperation(params)
                .map {
                    // The value checkSuccess returns is what the observable emits.
                    it.checkSuccess()
                }
                .toObservable()
//</editor-fold>

fun CoreContext.buildTableQueryTableLockedObservable(params: TableQuerytablelockedParams): Observable<TableQuerytablelockedResponse> {
    // This call has no checkSuccess step, so callers must check the response themselves.
    return mdRestClient.mendianService
            .queryTableLocked(params.buildOnlineParams(this))
            .toObservable()
}

fun CoreContext.buildTableLockedObservable(params: TableLockedParams): Observable<TableLockedResponse> {
    // Goes through checkSuccess, unlike the query and cancel calls.
    return mdRestClient.mendianService
            .tableLocked(params.buildOnlineParams(this))
            .map { it.checkSuccess() }
            .toObservable()
}

fun CoreContext.buildCancelTableLockedObservable(params: CancelTableLockedParams): Observable<CancelTableLockedResponse> {
    // Unchecked, like the query call.
    return mdRestClient.mendianService
            .cancelTableLocked(params.buildOnlineParams(this))
            .toObservable()
}
