/*
 * Sends UpdateServiceFeatureParams to mdService.controlServiceFeatures and returns that call's
 * Observable of ServiceFeaturesModel as the use case stream.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ServiceFeaturesModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.UpdateServiceFeatureParams

import io.reactivex.Observable

class ServiceFeatureControlUseCase(service: CoreService) :
    CoreUseCase<ServiceFeaturesModel, UpdateServiceFeatureParams>(service) {
  /**
   * The emitted ServiceFeaturesModel comes straight from controlServiceFeatures, with no merge
   * against earlier state here.
   */
  override fun buildUseCaseObservable(params: UpdateServiceFeatureParams): Observable<ServiceFeaturesModel> {
    return service.mdService.controlServiceFeatures(params)
  }
}
