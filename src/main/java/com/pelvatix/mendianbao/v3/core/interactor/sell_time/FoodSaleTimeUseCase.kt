/*
 * Works out, for each food in a bundle, whether it may be sold now, and emits the result as a new
 * FoodBundle. buildUseCaseObservable wraps updateFood, which sets foodCanSale on each food in
 * place, using FoodSaleTimeManager.isFoodCanSell.
 */
package com.pelvatix.mendianbao.v3.core.interactor.sell_time

import android.annotation.SuppressLint

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel

import io.reactivex.Observable

import timber.log.Timber

class FoodSaleTimeUseCase(
        service: CoreService
) : CoreUseCase<FoodBundle, FoodSaleTimeUseCase.Params>(service) {

    @SuppressLint("CheckResult")
    override fun buildUseCaseObservable(params: Params): Observable<FoodBundle> {
        return Observable.create<FoodBundle> {
            val thread = Thread.currentThread()
            Timber.e("===> 更新数据 ${thread.name}")
            val list = updateFood(params)
            it.onNext(FoodBundle(list))
            it.onComplete()
        }
    }

    private fun updateFood(params: Params): List<FoodModel> {
        val foodSaleTimeBundle = params.foodSaleTimeBundle
        val foodInfo = params.foodInfo

        foodInfo.allFoods.forEach {
            it.foodCanSale = foodSaleTimeBundle.isFoodCanSell(it)
        }

        return foodInfo.allFoods
    }

    /**
     * Both values are needed together, because updateFood reads the foods from one and the
     * sale-time rules from the other.
     */
    class Params(val foodInfo: FoodBundle, val foodSaleTimeBundle: FoodSaleTimeManager)
}
