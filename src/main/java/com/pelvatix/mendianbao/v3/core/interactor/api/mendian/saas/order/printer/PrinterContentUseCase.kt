/*
 * Fetches print content for an order from mdService.printerContent and, for each list emitted,
 * logs a summary and sends that list to the shared printerManager before passing it on.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.printer

import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.service.printer.PrinterContentParams

import io.reactivex.Observable

/**
 *  获取打印信息 并且 到打印机打印
 */
internal class PrinterContentUseCase(
    service: CoreService
) : CoreUseCase<List<PrintContentModel>, PrinterContentParams>(service) {

    override fun buildUseCaseObservable(params: PrinterContentParams): Observable<List<PrintContentModel>> {
        // doOnNext runs only after the Observable is subscribed, so building it alone prints
        // nothing.
        return service.mdService.printerContent(params).doOnNext {
            Logger.id(
                "接口打印 " +
                        "内容是否为空 ${it.isEmpty()} " +
                        "type = ${params.type.value} " +
                        "orderKey = ${params.order.saasOrderKey}"
            )
            // This also runs for an empty list, and orderSubType is taken from the order in
            // params.
            service.printerManager.printContents(it, orderSubType = params.order.orderSubType)
        }
    }
}
