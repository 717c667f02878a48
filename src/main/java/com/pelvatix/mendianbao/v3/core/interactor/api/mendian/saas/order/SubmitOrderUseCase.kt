/*
 * Submits an order through the service and, for each OrderModel emitted, logs the outcome and
 * prints the checkout order when the params ask for it. Printing is a side effect in doOnNext, so
 * it runs before the subscriber receives the order.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams

import io.reactivex.Observable

class SubmitOrderUseCase(service: CoreService) : CoreUseCase<OrderModel, SubmitOrderParams>(service) {
    override fun buildUseCaseObservable(params: SubmitOrderParams): Observable<OrderModel> {
        return service.mdService.submitOrder(params)
                .doOnNext {
                    // This log line is written for every emitted order, whether or not printing is
                    // requested, and records the print flag and saasOrderKey.
                    Logger.id("SubmitOrderUseCase checkout success isPrint ${params.isPrintCheckoutOrder == SubmitOrderParams.IsPrint.YES} orderKey = ${it.saasOrderKey}")
                    // 打印结账单 单据
                    if (params.isPrintCheckoutOrder == SubmitOrderParams.IsPrint.YES) {
                        Logger.id("SubmitOrderUseCase checkout success start init print orderKey = ${it.saasOrderKey}")
                        // This runs inside doOnNext on the emitting thread, so by RxJava's rules
                        // an exception thrown here turns into an onError for the subscriber, even
                        // though the submit itself succeeded.
                        service.printerManager.printOrder(it)
                    }
                }
    }
}
