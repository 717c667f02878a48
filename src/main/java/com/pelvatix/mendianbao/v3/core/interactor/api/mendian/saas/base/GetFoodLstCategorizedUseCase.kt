/*
 * Use case that loads food data through mdService.getFoodLst with the given cache strategy, takes
 * its foodList, keeps only items whose isSingleSale is true and wraps them in a FoodBundle.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodBundle
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetFoodLstCategorizedUseCase(service: CoreService) :
    CoreUseCase<FoodBundle, CacheStrategy?>(service) {

  /**
   * Example: a foodList of five items with two marked single-sale yields a bundle of two; an empty
   * list yields an empty bundle.
   */
  override fun buildUseCaseObservable(params: CacheStrategy?): Observable<FoodBundle> {
    // Only foods that can be sold on their own go into the bundle
    return service.mdService.getFoodLst(params)
        .map { it.foodList }
        .map { it.filter { food -> food.isSingleSale } }
        .map { FoodBundle(it) }
  }
}
