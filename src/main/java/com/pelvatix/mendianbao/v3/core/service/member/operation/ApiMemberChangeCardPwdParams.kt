/*
 * Sends a card password change request through the REST client and reports the outcome as a
 * Boolean stream.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException

import io.reactivex.Observable

/**
 * Emits true only when the response passes checkSuccess with non-null data. Null data becomes a
 * NullDataException error, and the data itself is thrown away.
 */
fun CoreContext.buildCloudChangeCardPwdObservable(params: MemberChangeCardPwdParams): Observable<Boolean> =
        mdRestClient.mendianService.changeCardPwd(
                params.buildOnlineParams(this)
        ).map { it.checkSuccess().data ?: throw NullDataException(Any::class) }
                .map { true }
                .toObservable()
