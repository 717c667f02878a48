/*
 * Sends a batch of stored orders to the upload endpoint and maps the reply to
 * UploadOfflineOrderModel as an Observable; the online and offline builders issue the same
 * request.
 */
package com.pelvatix.mendianbao.v3.core.service.upload

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.mitavik.upload.UploadOfflineOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.mitavik.upload.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.upload.UploadOfflineOrderData

import io.reactivex.Observable

/**
 * Delegates to the offline builder with the same params.
 */
fun CoreContext.buildUploadOnlineOrderObservable(params: UploadOfflineOrderParams): Observable<UploadOfflineOrderModel> {
  return buildUploadOfflineOrderObservable(params)
}

/**
 * The success check comes before the null-data check; a missing data field throws
 * NullDataException, which the stream emits as an error.
 */
fun CoreContext.buildUploadOfflineOrderObservable(params: UploadOfflineOrderParams): Observable<UploadOfflineOrderModel> {
  return mdRestClient.mendianService
      .uploadOfflineOrder(params.buildOnlineParams(this))
      .map { it.checkSuccess() }
      .map { it.data ?: throw NullDataException(UploadOfflineOrderData::class) }
      .map { it.transform() }
      .toObservable()
}
