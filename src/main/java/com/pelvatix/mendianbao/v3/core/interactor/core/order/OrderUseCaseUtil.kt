/*
 * Chooses how an order is pushed to the server from the shop's
 * kitchenPrintQuickModeAfterCheckouted flag. With the flag on, an order with pending food is
 * saved. With it off, an order with pending or saved food is submitted. In every other case the
 * order is emitted unchanged and no server call is made.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.OrderParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams

import io.reactivex.Observable

import timber.log.Timber

/**
 * Order use cases utils.
 */

fun CoreService.buildUpdateOrderToServerUseCase(params: OrderParams): Observable<OrderModel> {
  val shouldSave = basicData.shopParam.kitchenPrintQuickModeAfterCheckouted
  val order = params.order
  val isFjz = params.isFjz
  return if (shouldSave && order.hasPendingFood) {
    Timber.i("buildUpdateOrderToServerUseCase(): shouldSave = $shouldSave, order has pending food, saving")
    mdService.submitOrder(SubmitOrderParams.forSave(order, isFjz))
  } else if (!shouldSave && order.hasPendingOrSavedFood) {
    Timber.i("buildUpdateOrderToServerUseCase(): shouldSave = $shouldSave, order has pending or saved food, submitting")
    mdService.submitOrder(SubmitOrderParams.forSubmit(order, isFjz))
  } else {
    // This branch is also reached when the flag is on and the food is only saved, not pending.
    // Re-emitting the order keeps any chained steps running.
    Timber.i("buildUpdateOrderToServerUseCase(): shouldSave = $shouldSave, order has no pending or saved food, skipping")
    Observable.just(order)
  }
}
