/*
 * Extension helpers that turn the success flag of a KDS API response into either a value or an
 * exception.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.kds

import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.data.kdsapi.entity.BaseKdsApiResponse

private fun <Resp : BaseKdsApiResponse<out Data>, Data> Resp.checkRequestSuccess(): Boolean {
  return isRequestSuccess()
}

/**
 * Returns the same receiver on success, so the call can be chained; otherwise throws
 * RequestFailedException holding this response.
 */
fun <T : BaseKdsApiResponse<*>> T.checkSuccess(): T {
  if (!isRequestSuccess()) {
    throw RequestFailedException(this)
  }
  return this
}
