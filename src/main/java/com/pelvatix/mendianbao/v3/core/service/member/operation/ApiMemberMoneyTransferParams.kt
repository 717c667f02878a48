/*
 * Sends a member money transfer, built from params with this CoreContext, to the mendian REST
 * service, and emits true once the response passes checkSuccess.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import io.reactivex.Observable

fun CoreContext.buildCloudMemberMoneyTransferObservable(
    params: MemberMoneyTransferParams
): Observable<Boolean> {
    return mdRestClient
        .mendianService
        .moneyTransfer(
            params.buildOnlineParams(this)
        )
        .map {
            it.checkSuccess()
        }
        .map {
            // The checked response itself is dropped, so callers receive only true here.
            true
        }
        .toObservable()
}
