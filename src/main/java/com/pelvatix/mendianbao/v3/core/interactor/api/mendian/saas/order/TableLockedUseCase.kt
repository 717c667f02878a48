/*
 * Exposes the table lock call as a CoreUseCase that takes a TableLockedParams and emits a
 * TableLockedResponse.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableLockedParams
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableLockedResponse

import io.reactivex.Observable

class TableLockedUseCase(service: CoreService) : CoreUseCase<TableLockedResponse, TableLockedParams>(service) {
    override fun buildUseCaseObservable(params: TableLockedParams): Observable<TableLockedResponse> {
        // The emitted type is a data-layer entity, not a core model, and it reaches callers
        // without any mapping in this class.
        return service.mdService.tableLocked(params)
    }
}
