/*
 * Removes every pending or saved food line from an order. When the order itself is not pending,
 * the cleaned order is then saved through submitOrder. An order with nothing to remove is
 * re-emitted as it is.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.OrderParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.onFoodLstChanged

import io.reactivex.Observable

class ClearFoodUseCase constructor(service: CoreService) : CoreUseCase<OrderModel, OrderParams>(service) {

    override fun buildUseCaseObservable(params: OrderParams): Observable<OrderModel> {

        val observable: Observable<OrderModel>
        // When no food is pending or saved, the order is emitted unchanged and nothing is
        // submitted.
        observable = if (needClear(params.order)) {
            Observable.just(params.order)
                    .doOnNext { clearFood(it) }
                    .switchMap {
                        // A pending order is only cleaned locally. Any other order is saved with
                        // the isFjz flag, and the submit result replaces the local order
                        // downstream.
                        if (it.isPending) {
                            Observable.just(it)
                        } else {
                            service.mdService.submitOrder(SubmitOrderParams.forSave(it, params.isFjz))
                        }
                    }
        } else {
            Observable.just(params.order)
        }

        return observable
    }

    private fun needClear(order: OrderModel): Boolean {

        return order.foodLst.any { it.isPendingOrSavedFood }
    }

    private fun clearFood(order: OrderModel) {

        val foodLst = order.foodLst
        // The list is replaced with a new mutable list holding only the foods that are neither
        // pending nor saved. onFoodLstChanged runs afterwards, so it sees the filtered list.
        order.foodLst = foodLst.filter { it.isPendingOrSavedFood.not() }.toMutableList()
        order.onFoodLstChanged()
    }
}
