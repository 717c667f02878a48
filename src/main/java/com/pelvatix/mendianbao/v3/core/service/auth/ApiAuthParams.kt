/*
 * Sends AuthParams, flattened by buildOnlineParams, to the remote auth service and turns the
 * response data into an AuthModel stream.
 */
package com.pelvatix.mendianbao.v3.core.service.auth

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.auth.AuthModel

import io.reactivex.Observable

fun CoreContext.buildCloudAuthObservable(params: AuthParams): Observable<AuthModel> {
    // If the data is null after checkSuccess(), the stream fails with NullDataException and emits
    // nothing.
    return mdRestClient.mendianService.auth(params.buildOnlineParams(this))
        .map { AuthModel(it.checkSuccess().data ?: throw NullDataException(String::class)) }
        .toObservable()
}
