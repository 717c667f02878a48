/*
 * Maps any ComplaintResponse to true as an RxJava Function without reading the response, so its
 * content never affects the result.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ComplaintResponse

import io.reactivex.functions.Function

/**
 *  Complaint always true
 */
internal object ComplaintAlwaysTrue : Function<ComplaintResponse, Boolean> {

  override fun apply(response: ComplaintResponse): Boolean {
    return true
  }
}
