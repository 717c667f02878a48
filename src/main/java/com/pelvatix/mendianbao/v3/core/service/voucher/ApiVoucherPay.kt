/*
 * Provides two voucher payment streams. The cloud one sends the pay parameters to the mendian
 * service, passes the reply through checkSuccess, unwraps its data and turns the record into a
 * VoucherModel, while the local one fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.voucher

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.voucher.VoucherModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.voucher.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.voucher.VoucherRecord

import io.reactivex.Observable

internal fun CoreContext.buildCloudVoucherPayObservable(params: VoucherPayParams): Observable<VoucherModel> {
    return mdRestClient.mendianService.voucherPay(params.buildOnlineParams(this))
        .map {
            // A reply with null data becomes a NullDataException naming VoucherRecord, so nothing
            // null reaches transform().
            it.checkSuccess().data ?: throw NullDataException(VoucherRecord::class)
        }
        .map {
            it.transform()
        }
        .toObservable()
}

internal fun CoreContext.buildLocalVoucherPayObservable(params: VoucherPayParams): Observable<VoucherModel> {
    return Observable.error(OperationNotSupportedInOfflineMode("voucherPay is not supported in offline mode"))
}
