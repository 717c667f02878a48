/*
 * Exposes the query of a table's lock state as a CoreUseCase that takes a
 * TableQuerytablelockedParams and emits a TableQuerytablelockedResponse.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableQuerytablelockedParams
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableQuerytablelockedResponse

import io.reactivex.Observable

class TableQueryTableLockedUseCase(service: CoreService) : CoreUseCase<TableQuerytablelockedResponse, TableQuerytablelockedParams>(service) {
    override fun buildUseCaseObservable(params: TableQuerytablelockedParams): Observable<TableQuerytablelockedResponse> {
        // Despite its name, the class calls service.mdService.queryTableLocked, and the data-layer
        // response reaches subscribers unchanged.
        return service.mdService.queryTableLocked(params)
    }
}
