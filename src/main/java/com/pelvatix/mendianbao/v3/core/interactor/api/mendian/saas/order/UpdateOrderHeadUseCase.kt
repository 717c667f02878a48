/*
 * Updates an order head, first saving the order through submitOrder when it has unsaved changes or
 * pending food. The two calls are chained, so the head update only starts after the save emits.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.orderhead.UpdateOrderHeadParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams

import io.reactivex.Observable

class UpdateOrderHeadUseCase(service: CoreService) : CoreUseCase<OrderModel, UpdateOrderHeadParams>(service) {
    override fun buildUseCaseObservable(params: UpdateOrderHeadParams): Observable<OrderModel> {
        val submitOrderParams = buildSubmitOrderParams(params.order, params.isFjz)
        return submitOrderParams?.let {
            service.mdService.submitOrder(it)
                    .flatMap {
                        service.mdService.updateOrderHead(params)
                    }
        } ?: service.mdService.updateOrderHead(params)
    }

    /**
     * For example, hasChanged false and hasPendingFood true still gives forSave params; it returns
     * null only when both flags are false.
     */
    private fun buildSubmitOrderParams(orderModel: OrderModel, fjz: Boolean): SubmitOrderParams? {
        return if (orderModel.hasChanged || orderModel.hasPendingFood) {
            SubmitOrderParams.forSave(orderModel, fjz)
        } else {
            null
        }
    }
}
