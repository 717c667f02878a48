/*
 * Use case that returns mdService.getFoodLst for the given cache strategy as the whole
 * FoodDataModel, without the single-sale filtering that GetFoodLstCategorizedUseCase applies.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodDataModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetFoodLstUseCase(service: CoreService) : CoreUseCase<FoodDataModel, CacheStrategy?>(service) {
  override fun buildUseCaseObservable(params: CacheStrategy?): Observable<FoodDataModel> {
    // A null strategy is forwarded unchanged.
    return service.mdService.getFoodLst(params)
  }
}
