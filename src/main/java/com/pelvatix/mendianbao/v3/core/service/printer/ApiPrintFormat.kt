/*
 * Offers cloud and offline variants of a print-format request as Boolean observables. The cloud
 * variant calls the REST service and emits true after the response passes checkSuccess. The
 * offline variant always errors.
 */
package com.pelvatix.mendianbao.v3.core.service.printer

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

fun CoreContext.buildCloudPrintFormatObservable(): Observable<Boolean> {
    return mdRestClient.mendianService.printFormat()
        .map { it.checkSuccess() }
        .map { true }
        .toObservable()
}

fun CoreContext.buildOfflinePrintFormatObservable(): Observable<Boolean> {
    return Observable.error(
        OperationNotSupportedInOfflineMode("printFormat is not supported")
    )
}
