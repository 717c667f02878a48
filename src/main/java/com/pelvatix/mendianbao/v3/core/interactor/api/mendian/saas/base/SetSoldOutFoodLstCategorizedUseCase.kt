/*
 * Sends a sold-out change, described by SetSoldoutParams, to mdService.setSoldOutFoodLst. It
 * returns the service's Observable of SoldOutFoodBundle unchanged.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.service.basedata.SetSoldoutParams

import io.reactivex.Observable

class SetSoldOutFoodLstCategorizedUseCase(service: CoreService)
    : CoreUseCase<SoldOutFoodBundle, SetSoldoutParams>(service) {

    /**
     * Unlike the list getters taking a nullable CacheStrategy, params here is non-null, so a
     * SetSoldoutParams must be supplied.
     */
    override fun buildUseCaseObservable(params: SetSoldoutParams): Observable<SoldOutFoodBundle> =
            service.mdService.setSoldOutFoodLst(params)
}
