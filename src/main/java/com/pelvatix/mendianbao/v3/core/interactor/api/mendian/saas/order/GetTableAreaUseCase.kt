/*
 * Exposes the table area fetch as a CoreUseCase whose only input is a CacheStrategy and whose
 * output is a list of TableAreaModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.area.TableAreaModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetTableAreaUseCase(service: CoreService) : CoreUseCase<List<TableAreaModel>, CacheStrategy>(service) {
    override fun buildUseCaseObservable(params: CacheStrategy): Observable<List<TableAreaModel>> {
        // The strategy is forwarded unchanged, so this class never chooses between cached and
        // fresh data itself.
        return service.mdService.getTableArea(params)
    }
}
