/*
 * Builds the reactive pipeline for the MT prepare-consume request. The cloud variant converts the
 * parameters with this context, calls the remote service, checks the response and maps it to a
 * PrepareConsumeModel. The local variant fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.group

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.PrepareConsumeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

fun CoreContext.buildCloudMTPrepareConsumeObservable(params: MtPrepareConsumeParams): Observable<PrepareConsumeModel> {
    val onlineParams = params.buildOnlineParams(this)
    return mdRestClient.mendianService.prepareMtConsume(onlineParams)
            .map { it.checkSuccessAndData() }
            .map { it.transform() }
            .toObservable()
}

fun CoreContext.buildLocalMTPrepareConsumeObservable(params: MtPrepareConsumeParams): Observable<PrepareConsumeModel> {
    return Observable.error(OperationNotSupportedInOfflineMode("prepareMtConsume is not supported in " + "offline mode"))
}
