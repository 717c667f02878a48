/*
 * Carries out a food operation on an order, either through the remote service or locally on the
 * order object. The cloud path sends the online form of the params, checks that the response
 * succeeded, requires its data to be present and transforms the returned record into an
 * OrderModel. The local path picks an OrderModel extension by the params subtype, lets it change
 * params.order in place, then emits that order. The two checks at the end stop operations on foods
 * whose isSFDetail flag is set by throwing a localized FoodOperationFailedException.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.service.exception.FoodOperationFailedException
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.core.service.util.buildException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

import io.reactivex.Observable

/**
 * 菜品操作 API 合集（联网）
 */
fun CoreContext.buildCloudFoodOperationObservable(
        params: FoodOperationParams): Observable<OrderModel> {

    // The response is checked with checkSuccess before its data is read, so a failed call ends the
    // stream with that error instead of reaching the transform.
    return mdRestClient.mendianService
            .foodOperation(params.buildOnlineParams(this))
            .map { it.checkSuccess() }
            .map {
                // A successful response without data still fails, with a NullDataException naming
                // OrderRecord.
                it.data ?: throw NullDataException(OrderRecord::class)
            }
            .map {
                it.transform()
            }
            .toObservable()
}

/**
 * The work runs when subscribed, and RxJava's create turns any exception thrown inside the block
 * into onError, so a failed check reaches the subscriber as an error.
 */
fun CoreContext.buildLocalFoodOperationObservable(
        params: FoodOperationParams
): Observable<OrderModel> = Observable.create<OrderModel> {

    // The order in params is changed in place, and that same instance is emitted once before the
    // stream completes. Prints of an earlier action are dropped, so only this operation's are printed.
    params.order.run {
        printLst = emptyList()
        printContent = null

        // The index is looked up once here, but the list-based operations (kitchen list print,
        // bulk urging, bulk reject) ignore it and work from their own food lists.
        val foodIndex = indexOfFood(params.food.itemKey)
        // Any params subtype without a branch below ends the stream with
        // OperationNotSupportedInOfflineMode.
        when (params) {
            is FreeFoodParams -> freeFood(this@buildLocalFoodOperationObservable,
                    foodIndex, params.quantity, params.remark)
            is CancelFreeParams -> cancelFreeFood(this@buildLocalFoodOperationObservable, foodIndex)

            is RejectFoodParams -> rejectFood(this@buildLocalFoodOperationObservable,
                    foodIndex, params.quantity, params.remark)

            is ModifyFoodPriceParams -> modifyFoodPrice(this@buildLocalFoodOperationObservable,
                    foodIndex, params.price, params.remark)

            is ModifyFoodQuantityParams -> modifyFoodQuantity(this@buildLocalFoodOperationObservable,
                    foodIndex, params.quantity, params.confirm)

            is UrgingFoodParams -> urgingFood(this@buildLocalFoodOperationObservable, foodIndex)

            is KitchenPrintFoodParams -> kitchenPrint(this@buildLocalFoodOperationObservable,
                    foodIndex)

            is KitchenPrintListFoodParams -> kitchenListPrint(this@buildLocalFoodOperationObservable,
                    params.foodLst)

            is BulkUrgingFoodParams -> bulkUrgingFood(this@buildLocalFoodOperationObservable,
                    params.foodLst)

            is BulkRejectFoodParams -> bulkRejectFood(this@buildLocalFoodOperationObservable,
                    params.foodLst, params.remark)
            else -> throw OperationNotSupportedInOfflineMode(
                    "Operation ${params.actionType} is not supported in offline mode")
        }

        it.onNext(this)
        it.onComplete()
    }
}

/**
 * Returns without effect unless the food's isSFDetail flag is set.
 */
internal fun checkNotChildFood(context: CoreContext, food: OrderFoodModel) {
    if (food.isSFDetail) {
        throw context.buildException(
                R.string.mdc_ex_food_operation_not_allowed_on_child_food,
                ::FoodOperationFailedException
        )
    }
}

internal fun bulkCheckNotChildFood(context: CoreContext, foods: List<OrderFoodModel>) {
    // The first flagged food in the list triggers the exception, and an empty list passes.
    foods.find { it.isSFDetail }?.let {
        throw context.buildException(
                R.string.mdc_ex_food_operation_not_allowed_on_child_food,
                ::FoodOperationFailedException
        )
    }
}
