/*
 * Builds the printable content for an order as a one-shot list of PrintContentModel, either
 * remotely or locally. The cloud path sends the params' online map and throws NullDataException
 * when the response carries no data. Otherwise it transforms that data into models. The offline
 * path picks a local generator by content type.
 */
package com.pelvatix.mendianbao.v3.core.service.printer

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.print.builder.checkout.generateCheckoutPrint
import com.pelvatix.mendianbao.v3.core.print.builder.checkout.generateDetailPrint
import com.pelvatix.mendianbao.v3.core.print.builder.checkout.generatePreCheckoutPrint
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.print.PrinterContentData
import io.reactivex.Observable
import timber.log.Timber

fun CoreContext.buildCloudPrinterContentObservable(
    params: PrinterContentParams
): Observable<List<PrintContentModel>> {
    return mdRestClient.mendianService.printerContent(params.buildOnlineParams(this))
        .map { it.checkSuccess().data ?: throw NullDataException(PrinterContentData::class) }
        .map { it.transform() }
        .toObservable()
}

fun CoreContext.buildOfflinePrinterContentObservable(
    params: PrinterContentParams
): Observable<List<PrintContentModel>> {
    return Observable.just(params).map {
        // The null check also smart-casts paperSize for the generator calls below. A missing size
        // logs a warning and emits an empty list rather than an error.
        if (params.paperSize == null) {
            Timber.w("buildOfflinePrinterContentObservable(): Page size not specified, returning empty content")
            return@map emptyList<PrintContentModel>()
        }
        // Only XFQD, YJZD and JZQD have local generators, each yielding a single-element list.
        // TYPE_TZD falls to else and gives an empty list.
        return@map when (it.type) {
            PrinterContentParams.Type.XFQD -> listOf(
                generateDetailPrint(this, params.order, params.paperSize)
            )
            PrinterContentParams.Type.YJZD -> listOf(
                generatePreCheckoutPrint(this, params.order, params.paperSize)
            )
            PrinterContentParams.Type.JZQD -> listOf(
                generateCheckoutPrint(this, params.order, params.paperSize)
            )
            else -> emptyList()
        }
    }
}
