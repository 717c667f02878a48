/*
 * Runs a fast checkout through mdService.fastPay and, for each order it emits, logs the result and
 * prints the checkout order when the params ask for it. Printing runs inside doOnNext, so it
 * happens before subscribers receive the order.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.fastpay.FastPayParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams

import io.reactivex.Observable

class FastPayUseCase(
        service: CoreService
) : CoreUseCase<OrderModel, FastPayParams>(service) {
    override fun buildUseCaseObservable(
            params: FastPayParams
    ): Observable<OrderModel> {
        return service
                .mdService
                .fastPay(params)
                .doOnNext { orderModel ->
                    Logger.id("FastPayUseCase checkout success isPrint ${params.isPrintCheckoutOrder == SubmitOrderParams.IsPrint.YES} orderKey = ${orderModel.saasOrderKey}")
                    // Only IsPrint.YES triggers printing; any other value just logs. An exception
                    // from printOrder here turns the stream into an error, as doOnNext does in
                    // RxJava.
                    if (params.isPrintCheckoutOrder == SubmitOrderParams.IsPrint.YES) {
                        Logger.id("FastPayUseCase checkout success start init print orderKey = ${orderModel.saasOrderKey}")
                        service.printerManager.printOrder(orderModel)
                    }

                }
    }
}
