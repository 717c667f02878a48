/*
 * Emits, as one list, the keys of locally stored orders that the repository reports as not yet
 * uploaded; the params argument is ignored.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.mitavik

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import io.reactivex.Observable

/**
 * Desc: 返回没有上传成功的订单
 */
class GetNotUploadOrderKeysUseCase(
  service: CoreService
) : CoreUseCase<List<String>, Any>(service) {

  override fun buildUseCaseObservable(params: Any?): Observable<List<String>> {
    return service.localDataStore.mdOrderRepository
      .queryNotUploadOrderKeys()
      .toObservable()
  }
}
