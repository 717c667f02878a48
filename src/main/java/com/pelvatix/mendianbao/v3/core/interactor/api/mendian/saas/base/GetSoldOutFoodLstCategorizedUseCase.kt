/*
 * Fetches sold-out food data as a SoldOutFoodBundle. The params argument is typed Any and is not
 * used, because mdService.getSoldOutFoodLst takes no arguments, so callers may pass null.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle

import io.reactivex.Observable

class GetSoldOutFoodLstCategorizedUseCase(service: CoreService)
    : CoreUseCase<SoldOutFoodBundle, Any>(service) {
    override fun buildUseCaseObservable(params: Any?): Observable<SoldOutFoodBundle> =
            service.mdService.getSoldOutFoodLst()

}
