/*
 * Sends a member out-invoice request to the mendian REST service and emits true when the reply
 * passes checkSuccess and carries data.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberOutInvoiceResponse
import io.reactivex.Observable

fun CoreContext.buildCloudMemberOutInvoiceObservable(
    params: MemberOutInvoiceParams
): Observable<Boolean> {
    return mdRestClient.mendianService
        .outInvoice(
            params.buildOnlineParams(this)
        )
        .map {
            // Unlike the money transfer, a null data field here fails the stream with
            // NullDataException, and the data itself is then discarded.
            it.checkSuccess().data ?: throw NullDataException(MemberOutInvoiceResponse.Data::class)
        }
        .map {
            true
        }
        .toObservable()
}
