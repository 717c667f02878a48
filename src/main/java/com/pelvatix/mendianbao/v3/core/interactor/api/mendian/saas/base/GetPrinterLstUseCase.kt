/*
 * Exposes the printer list as a use case. The nullable cache strategy goes unchanged to
 * mdService.getPrinterLst, and the resulting Observable of PrinterModel lists is returned without
 * further processing.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetPrinterLstUseCase(service: CoreService) : CoreUseCase<List<PrinterModel>, CacheStrategy>(service) {
    override fun buildUseCaseObservable(params: CacheStrategy?): Observable<List<PrinterModel>> =
            service.mdService.getPrinterLst(params)
}
