/*
 * Fetches and updates local settings through mdRestClient.mendianService. Each call passes the
 * response through checkSuccessAndData, then transform into a LocalSettingModel, and returns the
 * result as an Observable.
 */
package com.pelvatix.mendianbao.v3.core.service.localsetting

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.LocalSettingModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import io.reactivex.Observable

fun CoreContext.buildCloudGetLocalSetting(): Observable<LocalSettingModel> {
    return mdRestClient.mendianService.getLocalSetting()
        .map { it.checkSuccessAndData() }
        .map { it.transform() }
        .toObservable()
}

fun CoreContext.buildCloudUpdateLocalSetting(params: UpdateLocalSettingParams): Observable<LocalSettingModel> {
    // The update first turns the params into a string map, using this CoreContext.
    return mdRestClient.mendianService.updateLocalSetting(params.buildOnlineParams(this))
        .map { it.checkSuccessAndData() }
        .map { it.transform() }
        .toObservable()
}
