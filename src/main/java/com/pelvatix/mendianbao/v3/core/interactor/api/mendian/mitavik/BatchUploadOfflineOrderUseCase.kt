/*
 * Uploads locally stored offline orders, given by key, in batches. The key list is split into
 * pages, and each page's orders are loaded from the local repository and sent in one upload
 * request. Each response's per-order outcome is then written back locally. Only after every page
 * has finished without error is the repository asked to filter failed orders.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.mitavik

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.mitavik.upload.UploadOfflineOrderModel
import com.pelvatix.mendianbao.v3.core.service.upload.UploadOfflineOrderParams
import com.pelvatix.mendianbao.v3.data.mendian.local.order.UploadResult
import io.reactivex.Observable
import timber.log.Timber

/**
 * Desc: 批量上传离线订单
 */
class BatchUploadOfflineOrderUseCase(
  service: CoreService
) : CoreUseCase<UploadOfflineOrderModel, List<String>>(service) {

  companion object {

    /**
     * Keys per upload request: 12 keys give pages of 5, 5 and 2, so three requests.
     */
    const val UPLOAD_PAGE_SIZE = 5
  }

  override fun buildUseCaseObservable(
    params: List<String>
  ): Observable<UploadOfflineOrderModel> {
    return Observable
      .just(params)
      .doOnNext { Timber.i("buildUseCaseObservable(): Uploading ${it.size} orders total") }
      .map { it.chunked(UPLOAD_PAGE_SIZE) }
      .flatMap { Observable.fromIterable(it) }
      .flatMap { service.localDataStore.mdOrderRepository.queryOrdersBySaasOrderKey(it).toObservable() }
      .doOnNext { Timber.i("buildUseCaseObservable(): Uploading ${it.size} orders") }
      .map(::UploadOfflineOrderParams)
      .flatMap { service.mdService.uploadOfflineOrder(it) }
      .doOnNext { updateUploadStatus(it) }
      .doOnComplete { filterUploadFailedOrders() }
  }

  private fun updateUploadStatus(uploadOfflineOrderModel: UploadOfflineOrderModel) {
    Timber.i("updateUploadStatus(): uploadOfflineOrderModel = $uploadOfflineOrderModel")
    // Successes and failures share one list so the repository is updated once per response.
    val uploadResultList = mutableListOf<UploadResult>()
    // 成功结果
    uploadOfflineOrderModel.successfulOrderKeys.forEach {
      uploadResultList.add(UploadResult.forSuccess(it.orderKey))
    }
    // 失败结果
    uploadOfflineOrderModel.failedOrderKeys.forEach {
      uploadResultList.add(UploadResult.forFailed(it.orderKey, it.reason))
    }
    service.localDataStore.mdOrderRepository.updateUploadResult(uploadResultList)
  }

  private fun filterUploadFailedOrders() {
    Timber.v("filterUploadFailedOrders()")
    service.localDataStore.mdOrderRepository.filterUploadFailedOrders()
  }
}
