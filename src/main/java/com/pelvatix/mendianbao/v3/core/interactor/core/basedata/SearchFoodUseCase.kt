/*
 * Searches the local base-data store by keyword and converts the rows to food models. Multi-unit
 * foods are merged only when both the shop's merge-show flag and the per-shop-center merge setting
 * are on. Only foods marked as sold singly are kept.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.basedata

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.transform
import io.reactivex.Observable

class SearchFoodUseCase(service: CoreService) : CoreUseCase<List<FoodModel>, String>(service) {

    override fun buildUseCaseObservable(params: String): Observable<List<FoodModel>> {
        return service.localDataStore.mdBaseDataRepository
                .queryFoodByKeyword(params)
                .map { it.transform(service.basicData.shopParam.orderFoodMultiUnitFoodMergeShowIsActive && service.basicData.mergeUnitPerShopCenter) }
                .map { it.filter { it.isSingleSale } }
                .toObservable()
    }
}
