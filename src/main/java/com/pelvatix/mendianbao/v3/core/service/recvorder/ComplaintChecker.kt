/*
 * Passes a ComplaintResponse through checkSuccess and returns that result. The business-error
 * check thus acts as one typed step where a ComplaintResponse goes in and comes out.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ComplaintResponse

/**
 *  Check business error for [ComplaintResponse]
 *
 *  @return [ComplaintResponse]
 */
internal object ComplaintChecker : (ComplaintResponse) -> ComplaintResponse {

  override fun invoke(response: ComplaintResponse): ComplaintResponse {
    return response.checkSuccess()
  }
}
