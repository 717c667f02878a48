/*
 * Decides how a food operation on an order is carried out and returns an Observable of the
 * resulting order. In offline mode the offline service handles it. Otherwise it either applies the
 * operation locally and may follow with an order save, or calls the server operation, sometimes
 * after saving the order first. Branches are tested in a fixed order and the first match returns,
 * so each later branch only sees params the earlier ones passed over. Printing is attached only on
 * some paths.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.food.BulkRejectFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.FoodOperationParams
import com.pelvatix.mendianbao.v3.core.service.food.FreeFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.RejectFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.buildLocalFoodOperationObservable
import com.pelvatix.mendianbao.v3.core.service.food.recoverPendingFoods
import com.pelvatix.mendianbao.v3.core.service.food.updatePriceWithFullQuantity
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams

import io.reactivex.Observable

class FoodOperationUseCase(service: CoreService) : CoreUseCase<OrderModel, FoodOperationParams>(service) {

    override fun buildUseCaseObservable(params: FoodOperationParams): Observable<OrderModel> {
        // Offline is checked first, so no online branch ever runs offline, and each emitted order
        // is printed.
        if (config.isOffline) {
            return service.offlineService.foodOperation(params).doOnNext { service.printerManager.printOrder(it) }
        }

        // A pending free food is not yet stored on the server. The order is saved first, and the
        // free operation is then sent against the saved order's copy of the food.
        if (params.food.isPending && params is FreeFoodParams) {
            return service.mdService.submitOrder(SubmitOrderParams.forSave(params.order, params.isFjz))
                .map {
                    buildFreeFoodParamsAfterSave(it, params)
                }.flatMap {
                    service.mdService.foodOperation(it)
                }
        }

        // Built here without being subscribed to. Later branches return it, chain a save onto it,
        // or drop it for a server call.
        var result = service.buildLocalFoodOperationObservable(params)
            .doOnNext { service.printerManager.printOrder(it) }

        // Rejecting a saved food is applied locally. The order is then saved to the server when
        // related foods carry free quantity, discounts or promotions.
        if (params.food.isSaved && params.actionType == FoodOperationParams.ActionType.REJECT && params is RejectFoodParams) {
            if (!params.food.isSetFood) {
                val offPreferentialSubFoods = params.order.foodLst.filter { it.parentFoodFromItemKey == params.food.itemKey }
                val isFoodOffPreferential = offPreferentialSubFoods.any {
                    it.hasFreeNumber
                }
                val offPreferentialParentFoods = mutableListOf<OrderFoodModel>()
                offPreferentialSubFoods.forEach { subFood ->
                    offPreferentialParentFoods.addAll(params.order.foodLst.filter { parentFood ->
                        parentFood.parentFoodFromItemKey == subFood.itemKey
                    })
                }
                val isSubFoodOffPreferential = offPreferentialParentFoods.any {
                    it.hasFreeNumber
                }
                val isFoodHasDiscount = offPreferentialSubFoods.any {
                    it.hasFoodDiscount
                }
                if (isFoodOffPreferential || isSubFoodOffPreferential || isFoodHasDiscount) {
                    result = result.flatMap {
                        service.mdService.submitOrder(SubmitOrderParams.forSave(it, params.isFjz))
                    }
                    return result
                }
            }

            // For a sub-food, the check goes up to the grandparent if it exists, else to the
            // parent. It then tests that ancestor and its direct children for promotions or free
            // quantity. If the parent is not found, no save is done.
            if (params.food.parentFoodFromItemKey.isNotEmpty()) {
                var needSubmitOrder = false
                val parentFood = params.order.foodLst.firstOrNull { it.itemKey == params.food.parentFoodFromItemKey }
                parentFood?.let {
                    val grandParentFood = params.order.foodLst.firstOrNull { it.itemKey == parentFood.parentFoodFromItemKey }
                    if (grandParentFood != null) {
                        val offPreferentialSubFoods = params.order.foodLst.filter { it.parentFoodFromItemKey == grandParentFood.itemKey }
                        needSubmitOrder = offPreferentialSubFoods.any {
                            it.hasAnyPromotion || it.hasFreeNumber
                        } || grandParentFood.hasAnyPromotion || grandParentFood.hasFreeNumber
                    } else {
                        val offPreferentialSubFoods = params.order.foodLst.filter { it.parentFoodFromItemKey == parentFood.itemKey }
                        needSubmitOrder = offPreferentialSubFoods.any {
                            it.hasAnyPromotion || it.hasFreeNumber
                        } || parentFood.hasAnyPromotion || parentFood.hasFreeNumber
                    }
                }
                if (needSubmitOrder) {
                    result = result.flatMap {
                        service.mdService.submitOrder(SubmitOrderParams.forSave(it, params.isFjz))
                    }
                    return result
                }

            }

            // No save is needed. Because isSaved is true in this branch, both the returned order
            // and the food end up flagged as changed.
            return result.doOnNext {
                if (!it.isChanged) {
                    it.isChanged = params.food.isSaved
                }
                if (!params.food.isChanged) {
                    params.food.isChanged = params.food.isSaved
                }
            }
        }

        // A bulk reject saves the order after the local operation if any selected food was pending
        // or saved.
        if (params is BulkRejectFoodParams && params.foods.any { it.isPendingOrSavedFood }) {
            result = result.flatMap {
                service.mdService.submitOrder(SubmitOrderParams.forSave(it, params.isFjz))
            }
            return result
        }

        // Confirming a saved food's quantity stays local and marks the order and the food as
        // changed, the same way as the reject path above.
        if (params.food.isSaved && params.actionType == FoodOperationParams.ActionType.CONFIRM_QUANTITY) {
            return result.doOnNext {
                if (!it.isChanged) {
                    it.isChanged = params.food.isSaved
                }
                if (!params.food.isChanged) {
                    params.food.isChanged = params.food.isSaved
                }
            }
        }

        // For a pending food only the local result is used, with every food's price recomputed
        // from its full quantity.
        if (params.food.isPending) {
            return result.doOnNext {
                it.foodLst.forEach { food ->
                    food.updatePriceWithFullQuantity()
                }
            }
        }

        // Unsaved order changes are saved before the server food operation, which is sent with the
        // original params.
        if (params.order.hasChanged) {
            result = service.mdService.submitOrder(SubmitOrderParams.forSave(params.order, params.isFjz))
                .flatMap {
                    service.mdService.foodOperation(params)
                }
                .doOnNext { service.printerManager.printOrder(it) }

            return result
        }

        // Pending foods are captured before the server call so that recoverPendingFoods can apply
        // them to the returned order. The list stays empty when there are none.
        var pendingFoods = listOf<OrderFoodModel>()
        if (params.order.hasPendingFood) {
            pendingFoods = params.order.foodLst.filter { it.isPending }
        }
        return service.mdService.foodOperation(params)
            .map { it.recoverPendingFoods(pendingFoods) }
            .doOnNext { service.printerManager.printOrder(it) }
    }

    /**
     * Runs inside map, so when the saved order lacks the item key the thrown exception ends the
     * stream with an error.
     */
    private fun buildFreeFoodParamsAfterSave(order: OrderModel, originalParams: FreeFoodParams): FoodOperationParams {
        val matchedFood = order.findFoodByItemKey(originalParams.food.itemKey)
            ?: throw IllegalArgumentException("Food ${originalParams.food.foodName} not found")

        return FreeFoodParams(order, matchedFood, originalParams.quantity, originalParams.remark, originalParams.isFjz)
    }
}
