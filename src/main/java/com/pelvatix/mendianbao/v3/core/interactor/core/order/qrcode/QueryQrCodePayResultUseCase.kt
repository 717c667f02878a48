/*
 * Polls for a QR-code payment result and prints the returned order when the params ask for a
 * checkout print.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.order.qrcode

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.member.util.RetryWithDelay
import com.pelvatix.mendianbao.v3.core.service.order.querypaystatus.QueryOrderPayStatusResultParams

import io.reactivex.Observable

/**
 * Query qr code pay result use case: retry query while not paid.
 */

internal class QueryQrCodePayResultUseCase(service: CoreService) : CoreUseCase<OrderModel, QueryOrderPayStatusResultParams>(service) {

  override fun buildUseCaseObservable(params: QueryOrderPayStatusResultParams): Observable<OrderModel> {
    // An error from the query or the fetch, including "not paid", goes to RetryWithDelay(5, 2000).
    // That decides whether the whole chain is subscribed again.
    return service.queryQrCodePayResult(params)
        .doOnNext {
          // Compared by reference, so only the YES instance triggers a print.
          if (params.isPrintCheckoutOrder === QueryOrderPayStatusResultParams.IsPrint.YES) {
            val printerManager = service.printerManager
            printerManager.printOrder(it)
          }
        }
        .retryWhen(RetryWithDelay(5, 2000))
  }

}
