/*
 * Maps any CancelDeliveryResponse to true as an RxJava Function without reading the response, so
 * its content, including any success status, never changes the result.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.CancelDeliveryResponse

import io.reactivex.functions.Function

/**
 *  Cancel delivery always true
 */
internal object CancelDeliveryAlwaysTrue : Function<CancelDeliveryResponse, Boolean> {

  override fun apply(response: CancelDeliveryResponse): Boolean {
    return true
  }
}
