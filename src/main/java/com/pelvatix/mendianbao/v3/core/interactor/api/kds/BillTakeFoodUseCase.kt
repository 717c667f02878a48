/*
 * Use case that forwards BillTakeFoodParams to mdService.billTakeFood and returns its Boolean
 * observable as is; nothing is transformed or stored here.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.kds

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.kds.BillTakeFoodParams

import io.reactivex.Observable

class BillTakeFoodUseCase(service: CoreService) : CoreUseCase<Boolean, BillTakeFoodParams>(service) {
  override fun buildUseCaseObservable(params: BillTakeFoodParams): Observable<Boolean> {
    return service.mdService.billTakeFood(params)
  }
}
