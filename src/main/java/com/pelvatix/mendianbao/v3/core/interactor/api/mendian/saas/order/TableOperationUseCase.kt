/*
 * Exposes a generic table operation as a CoreUseCase whose params are a raw string map rather than
 * a typed params class.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableOperationResponse

import io.reactivex.Observable

class TableOperationUseCase(service: CoreService) : CoreUseCase<TableOperationResponse, Map<String, String>>(service) {
    override fun buildUseCaseObservable(params: Map<String, String>): Observable<TableOperationResponse> {
        // The map is passed as is, so callers must supply every key the service expects; nothing
        // is checked here.
        return service.mdService.tableOperation(params)
    }
}
