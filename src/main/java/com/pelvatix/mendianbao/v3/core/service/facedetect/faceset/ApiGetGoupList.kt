/*
 * Builds the two ways to fetch the face group ids: the cloud path posts the params to the face API
 * and unwraps the reply, while the offline path fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.faceset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.core.util.toRequestBody
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset.GetGroupListResponse
import io.reactivex.Observable

/**
 * If checkSuccessAndData throws, map turns that into an error on the stream. A null group_id_list
 * becomes an empty list, so subscribers never see null.
 */
internal fun CoreContext.buildCloudGetGroupListObservable(params: GetGroupListParams): Observable<List<String>> =
    faceApiClient.faceApiService.getGroupList(params.buildOnlineParams(this).toRequestBody())
        .map<GetGroupListResponse.Data> { it.checkSuccessAndData() }
        .map { it.group_id_list ?: emptyList() }
        .toObservable()

/**
 * The failure is emitted as a stream error rather than thrown.
 */
internal fun CoreContext.buildOfflineGetGroupListObservable(params: GetGroupListParams): Observable<List<String>> =
    Observable.error(OperationNotSupportedInOfflineMode("getGroupList is not supported in offline mode"))
