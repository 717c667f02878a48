/*
 * Looks up the food tag record stored locally for the given item key, splits its comma-separated
 * foodIDs and loads the matching food records, transformed into a FoodModel list. The second query
 * runs only after the tag lookup emits.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.transform
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import io.reactivex.Observable

class GetFoodBatchUseCase(service: CoreService) : CoreUseCase<List<FoodModel>?, String>(service) {

    override fun buildUseCaseObservable(params: String): Observable<List<FoodModel>?> {
        return service.localDataStore.mdBaseDataRepository.queryFoodTagByItemKey(params)
            .toObservable().flatMap {
                // A foodIDs value of "3,7" yields the array ["3","7"] for queryFoodByTaglist.
                service.localDataStore.mdBaseDataRepository.queryFoodByTaglist(it.foodIDs.toNonNullString().split(",").toTypedArray())
                    .map { foodRecords -> foodRecords.transform(false) }.toObservable()
            }
    }
}
