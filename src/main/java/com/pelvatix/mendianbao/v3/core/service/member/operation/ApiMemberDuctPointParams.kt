/*
 * Wraps the member point deduction call in an Observable that signals success as true.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException

import io.reactivex.Observable

/**
 * The params are built with this context as receiver. A response whose data is null fails with
 * NullDataException; otherwise the payload is dropped and true is emitted.
 */
fun CoreContext.buildCloudMemberDeductPointObservable(params: MemberDeductPointParams): Observable<Boolean> =
        mdRestClient.mendianService.deductPoint(
                params.buildOnlineParams(this)
        ).map { it.checkSuccess().data ?: throw NullDataException(Any::class) }
                .map { true }.toObservable()
