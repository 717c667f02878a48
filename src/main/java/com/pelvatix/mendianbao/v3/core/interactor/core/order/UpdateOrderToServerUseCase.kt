package com.pelvatix.mendianbao.v3.core.interactor.core.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.OrderParams

import io.reactivex.Observable

/**
 * Update order to server if necessary use case: saves or submits the order
 * depending on the shop param kitchenPrintQuickModeAfterCheckouted.
 *
 * Using mdService.submitOrder to save order.
 * DO NOT checkout kitchen printed order in here.
 */
class UpdateOrderToServerUseCase(service: CoreService) : CoreUseCase<OrderModel, OrderParams>(service) {

  /**
   * Only saves, submits or passes the order through, following the shop param. It never checks
   * out, so kitchen printed orders are not checked out here.
   */
  override fun buildUseCaseObservable(params: OrderParams): Observable<OrderModel> {
    return service.buildUpdateOrderToServerUseCase(params)
  }

}
