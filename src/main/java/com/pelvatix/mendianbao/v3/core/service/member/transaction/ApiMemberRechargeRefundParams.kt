/*
 * Requests a member recharge refund from the cloud service and emits true when the response passes
 * the success check.
 */
package com.pelvatix.mendianbao.v3.core.service.member.transaction

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import io.reactivex.Observable

fun CoreContext.buildCloudRechargeRefundObservable(params: MemberRechargeRefundParams): Observable<Boolean> =
        mdRestClient.mendianService.rechargeRefund(params.buildOnlineParams(this))
                .map { it.checkSuccess() }
                .map { true }
                .toObservable()
