/*
 * Cancels a promotion on an order through service.mdService, first saving the order when it has
 * local changes. buildSubmitOrderParams picks the path: with no changes, cancelPromotionV2 is
 * called directly and the pending foods are put back into its result; otherwise the order is
 * submitted and the cancel runs after that. On both paths, the resulting order is printed only
 * when params.food is set and isPendingOrSavedFood() returns false.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.food.recoverPendingFoods
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.promotion.cancel.CancelPromotionV2Params

import io.reactivex.Observable

class CancelPromotionV2UseCase(service: CoreService)
    : CoreUseCase<OrderModel, CancelPromotionV2Params>(service) {

    override fun buildUseCaseObservable(params: CancelPromotionV2Params): Observable<OrderModel> {
        val submitOrderParams = buildSubmitOrderParams(params.order, params.isFjz)
        if (submitOrderParams == null) {
            // The pending foods are collected before the call and passed to recoverPendingFoods on
            // the returned order; an order without pending food passes an empty list.
            val orderPendingFoods = if (params.order.hasPendingFood)
                params.order.foodLst.filter { it.isPending } else emptyList()
            return service.mdService
                    .cancelPromotionV2(params)
                    .map { it.recoverPendingFoods(orderPendingFoods) }
                    .doOnNext {
                        // A null food gives null == false, which is false, so nothing is printed.
                        if (params.food?.isPendingOrSavedFood() == false) {
                            service.printerManager.printOrder(it)
                        }
                    }
        }
        // The submitted order is discarded: cancelPromotionV2 runs with the original params once
        // the save emits.
        return service.mdService.submitOrder(submitOrderParams)
                .flatMap { service.mdService.cancelPromotionV2(params) }
                .doOnNext {
                    if (params.food?.isPendingOrSavedFood() == false) {
                        service.printerManager.printOrder(it)
                    }
                }
    }

    private fun buildSubmitOrderParams(order: OrderModel, fjz: Boolean): SubmitOrderParams? {
        return if (!order.hasChanged)
            null
        else
            SubmitOrderParams.forSave(order, fjz)
    }
}
