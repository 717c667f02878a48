/*
 * Runs checkSuccess on a CancelDeliveryResponse and returns that call's result. This lets the
 * business-error check sit as one step of a chain while the next step still receives a
 * CancelDeliveryResponse.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.CancelDeliveryResponse

/**
 *  Check business error for [CancelDeliveryResponse]
 *
 *  @return [CancelDeliveryResponse]
 */
internal object CancelDeliveryChecker : (CancelDeliveryResponse) -> CancelDeliveryResponse {

  override fun invoke(response: CancelDeliveryResponse): CancelDeliveryResponse {
    return response.checkSuccess()
  }
}
