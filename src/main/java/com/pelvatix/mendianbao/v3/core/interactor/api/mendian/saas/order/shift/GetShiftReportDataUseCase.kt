/*
 * Exposes the shift report query as a use case: the given GetShiftReportDataParams go straight to
 * service.mdService.getShiftReportData, and that observable is returned without mapping or side
 * effects.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.shift

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.ShiftReportDataModel
import com.pelvatix.mendianbao.v3.core.service.shift.GetShiftReportDataParams

import io.reactivex.Observable

class GetShiftReportDataUseCase(service: CoreService) : CoreUseCase<ShiftReportDataModel, GetShiftReportDataParams>(service) {
    override fun buildUseCaseObservable(params: GetShiftReportDataParams): Observable<ShiftReportDataModel> {
        return service.mdService.getShiftReportData(params)
    }
}
