/*
 * Applies a discount to an order, choosing the backend from the offline flag in config. Offline,
 * the offline service applies the discount. Online, an order with pending food or changes is first
 * saved through submitOrder and the saved order then goes to mdService.discount; otherwise the
 * online service discounts it directly. Only one observable is built and returned, so no request
 * starts until it is subscribed.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.discount.DiscountParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams

import io.reactivex.Observable

class CompositeDiscountUseCase(
        service: CoreService
) : CoreUseCase<OrderModel, DiscountParams>(service) {
    override fun buildUseCaseObservable(params: DiscountParams): Observable<OrderModel> {
        var useCase: Observable<OrderModel>
        val isOffline = config.isOffline
        if (isOffline) {
            useCase = service
                    .offlineService
                    .discount(params)
        } else {
            // A null result means the order has nothing to save, which selects the direct discount
            // path.
            val submitOrderParams = buildSubmitOrderParams(params.order, params.isFjz)
            if (submitOrderParams == null) {
                useCase = service
                        .onlineService
                        .discount(params)
            } else {
                // The discount call waits for the save and carries the order returned by
                // submitOrder instead of the one passed in.
                useCase = service
                        .onlineService
                        .submitOrder(submitOrderParams)
                        .map { order ->
                            params.copy(order = order)
                        }
                        .flatMap {
                            service
                                    .mdService
                                    .discount(it)
                        }
            }
        }
        return useCase
    }

    /**
     * 挂单提交
     */
    private fun buildSubmitOrderParams(order: OrderModel, fjz: Boolean): SubmitOrderParams? {
        // Example: hasPendingFood false and hasChanged true still builds save params; only both
        // false returns null.
        var submitOrderParams: SubmitOrderParams?
        if (!(order.hasPendingFood || order.hasChanged)) {
            submitOrderParams = null
        } else {
            submitOrderParams = SubmitOrderParams.forSave(order = order, isFjz = fjz)
        }
        return submitOrderParams
    }

}
