/*
 * Switches an order line to another unit and emits the updated order once, synchronously, when
 * subscribed. changeUnit runs first, then the order's onFoodLstChanged hook. The cloud variant
 * also reprices every food with its full quantity before emitting.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.submit.onFoodLstChanged

import io.reactivex.Observable

fun CoreContext.buildCloudChangeFoodUnitObservable(params: ChangeFoodUnitParams): Observable<OrderModel> = Observable.create {
    params.food.changeUnit(params.unit)
    params.order.onFoodLstChanged()
    params.order.foodLst.forEach { food -> food.updatePriceWithFullQuantity() }
    it.onNext(params.order)
    it.onComplete()
}

fun CoreContext.buildLocalChangeFoodUnitObservable(params: ChangeFoodUnitParams): Observable<OrderModel> = Observable.create {
    params.food.changeUnit(params.unit)
    params.order.onFoodLstChanged()
    it.onNext(params.order)
    it.onComplete()
}


/**
 * Only pending or saved foods change. For any other food this does nothing, but both builders
 * still run the order hook and emit the order.
 */
private fun OrderFoodModel.changeUnit(unit: FoodUnitModel) {
    if (isPendingOrSavedFood()) {
        this.unit = unit.unit
        this.unitKey = unit.unitKey
        this.foodProPrice = unit.price
        this.foodPayPrice = unit.price
        this.foodVipPrice = unit.vipPrice
        // Every price field is reset from the new unit before updatePrice recomputes, so prices
        // from the old unit are dropped.
        this.foodPriceAmount = unit.price
        updatePrice()
        isChanged = true
    }

}
