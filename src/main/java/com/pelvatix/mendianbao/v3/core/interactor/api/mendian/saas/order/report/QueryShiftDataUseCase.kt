/*
 * Fetches shift data by passing QueryShiftDataParams to mdService.queryShiftData and returning the
 * ShiftDataLstModel it emits.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.ShiftDataLstModel
import com.pelvatix.mendianbao.v3.core.service.report.QueryShiftDataParams

import io.reactivex.Observable

/**
 *  班次数据接口
 */
internal class QueryShiftDataUseCase(
    service: CoreService
) : CoreUseCase<ShiftDataLstModel, QueryShiftDataParams>(service) {
    override fun buildUseCaseObservable(params: QueryShiftDataParams): Observable<ShiftDataLstModel> {
        // The Observable is handed back as it is, so its result and any error come straight from
        // the service.
        return service.mdService.queryShiftData(params)
    }
}
