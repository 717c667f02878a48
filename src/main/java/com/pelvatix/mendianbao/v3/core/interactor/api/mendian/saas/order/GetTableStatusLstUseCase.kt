/*
 * Exposes the table status fetch as a CoreUseCase that takes a CacheStrategy and emits a flat list
 * of TableStatusModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetTableStatusLstUseCase(service: CoreService) : CoreUseCase<List<TableStatusModel>, CacheStrategy>(service) {
    override fun buildUseCaseObservable(params: CacheStrategy): Observable<List<TableStatusModel>> {
        // It uses the same method name as GetTableStatusLstCategorizedUseCase, but the
        // CacheStrategy argument selects the overload that yields a list rather than a
        // TableStatusBundle.
        return service.mdService.getTableStatusLst(params)
    }
}
