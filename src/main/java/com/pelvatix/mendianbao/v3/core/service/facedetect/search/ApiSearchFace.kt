/*
 * Builds the Observable that searches for a face among the given groups. Online, the encoded
 * params go to the face API service as a request body, and the response is checked, unwrapped and
 * turned into a SearchFaceModel. Offline, the Observable only emits an error. Anything thrown
 * inside a map step reaches subscribers as an Observable error.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.search

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.faceapi.SearchFaceModel
import com.pelvatix.mendianbao.v3.core.model.faceapi.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.core.util.toRequestBody
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.search.SearchFaceResponse
import io.reactivex.Observable

internal fun CoreContext.buildCloudSearchFaceObservable(params: SearchFaceParams): Observable<SearchFaceModel> {
  return faceApiClient.faceApiService
    .searchFace(params.buildOnlineParams(this).toRequestBody())
    .map { it.checkSuccess()}
    .map { it.result ?: throw NullDataException(SearchFaceResponse.Data::class) }
    .map { it.transform() }
    .toObservable()
}

/**
 * No request is made here; subscribers get OperationNotSupportedInOfflineMode instead of a value.
 */
internal fun CoreContext.buildOfflineSearchFaceObservable(params: SearchFaceParams): Observable<SearchFaceModel> {
  return Observable.error(
    OperationNotSupportedInOfflineMode("searchFace is not supported in offline mode")
  )
}
