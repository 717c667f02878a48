/*
 * Runs a quick cash checkout as four server calls in strict sequence. Each call takes the order
 * emitted by the previous one: save pending food, add cash for whatever is unpaid, submit, then
 * checkout. The order of the steps matters, because the cash amount is read from the order the
 * save step returns, so each step works on the latest server copy rather than the caller's
 * original.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.OrderParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.payset.AddPaySubjectParams

import io.reactivex.Observable

import java.math.BigDecimal

import timber.log.Timber

/**
 * QuickCash checkout use case: quick-cash order checkout use case.
 */

internal class QuickCashCheckoutUseCase(service: CoreService) : CoreUseCase<OrderModel, OrderParams>(service) {

  override fun buildUseCaseObservable(params: OrderParams): Observable<OrderModel> {
    return Observable.just(params.order)
        .flatMap { saveOrder(it, params.isFjz) }
        .flatMap { addCashPaySubject(it, params.isFjz) }
        .flatMap { submitOrder(it, params.isFjz) }
        .flatMap { checkoutOrder(it, params.isFjz) }
  }

  /**
   * When there is no pending food, saving is skipped and the input order passes on unchanged.
   */
  private fun saveOrder(order: OrderModel, isFjz: Boolean): Observable<OrderModel> {
    return if (order.hasPendingFood) {
      service.mdService.submitOrder(SubmitOrderParams.forSave(order, isFjz))
    } else {
      Timber.v("saveOrder(): Order ${order.saasOrderKey} has no pending food, skip saving order")
      Observable.just(order)
    }
  }

  private fun addCashPaySubject(order: OrderModel, isFjz: Boolean): Observable<OrderModel> {
    // Only a positive unpaid amount adds a cash pay subject. For example, 30 unpaid adds cash of
    // 30, while 0 unpaid passes the order through.
    return if (order.totalUnpaidAmount > BigDecimal.ZERO) {
      val orderPaySetParams = AddPaySubjectParams.addCash(order, order.totalUnpaidAmount, isFjz)
      service.mdService.orderPaySet(orderPaySetParams)
    } else {
      Observable.just(order)
    }
  }

  private fun submitOrder(order: OrderModel, isFjz: Boolean): Observable<OrderModel> {
    val submitOrderParams = SubmitOrderParams.forSubmit(order, isFjz)
    return service.mdService.submitOrder(submitOrderParams)
  }

  private fun checkoutOrder(order: OrderModel, isFjz: Boolean): Observable<OrderModel> {
    // The page size comes from the printer manager, looked up by the order's sub-type.
    val checkoutOrderParams = SubmitOrderParams.forCheckout(order, service.printerManager.getPrinterPageSize(order.orderSubType), isFjz)
    return service.mdService.submitOrder(checkoutOrderParams)
  }
}
