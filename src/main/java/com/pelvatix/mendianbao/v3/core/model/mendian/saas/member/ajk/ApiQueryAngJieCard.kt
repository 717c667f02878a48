/*
 * Builds the observables for querying a member's card list. The cloud path calls the REST service,
 * checks the response and maps its data into QueryAngJieCardModel. The local path fails at once
 * because offline mode has no such query.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.ajk

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.core.service.member.ajk.QueryAngJieCardParams
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.ajk.AngJieCardResponse

import io.reactivex.Observable

internal fun CoreContext.buildCloudQueryAngJieCardObservable(
        params: QueryAngJieCardParams
): Observable<QueryAngJieCardModel> {
    // checkSuccess runs before the null check. A response whose data is null ends the stream with
    // NullDataException rather than emitting an empty model.
    return mdRestClient.mendianService.queryAngJieCard(params.buildOnlineParams(this))
            .map { response -> response.checkSuccess().data
                    ?: throw NullDataException(AngJieCardResponse.Data::class) }
            .map { data -> data.transform() }
            .toObservable()
}

internal fun CoreContext.buildLocalQueryAngJieCardObservable(
        params: QueryAngJieCardParams
): Observable<QueryAngJieCardModel> {
    // The params are ignored, and each subscriber gets OperationNotSupportedInOfflineMode on
    // subscription, with no items.
    return Observable.error(
            OperationNotSupportedInOfflineMode("angJieCard is not supported in offline mode")
    )
}
