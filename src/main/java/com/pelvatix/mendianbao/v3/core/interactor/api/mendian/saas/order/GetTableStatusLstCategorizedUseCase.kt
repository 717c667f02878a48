/*
 * Exposes the table status query as a CoreUseCase that emits a TableStatusBundle and accepts null
 * params.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.service.table.status.GetTableStatusLstParams

import io.reactivex.Observable

class GetTableStatusLstCategorizedUseCase(service: CoreService) : CoreUseCase<TableStatusBundle, GetTableStatusLstParams?>(service) {
    override fun buildUseCaseObservable(params: GetTableStatusLstParams?): Observable<TableStatusBundle> {
        // Null params become GetTableStatusLstParams.forAll() before the call; passing params
        // selects the getTableStatusLst overload that returns a bundle, unlike the CacheStrategy
        // overload used by GetTableStatusLstUseCase.
        return service.mdService.getTableStatusLst(params ?: GetTableStatusLstParams.forAll())
    }
}
