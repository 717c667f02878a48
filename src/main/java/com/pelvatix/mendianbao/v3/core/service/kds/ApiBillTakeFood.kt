/*
 * Sends a take-food request for one order key to the cloud service and emits true once the
 * response passes checkSuccess.
 */
package com.pelvatix.mendianbao.v3.core.service.kds

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import io.reactivex.Observable

fun CoreContext.buildCloudBillTakeFood(params: BillTakeFoodParams) : Observable<Boolean> {
    return this.mdRestClient.mendianService.billTakeFood(params.buildOnlineParams(this))
            .map {
                it.checkSuccess()
            }
            .map {
                // The response body is not passed on; subscribers only learn that the call went
                // through.
                return@map true
            }
            .toObservable()
}
