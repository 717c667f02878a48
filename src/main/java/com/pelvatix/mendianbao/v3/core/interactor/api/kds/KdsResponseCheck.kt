package com.pelvatix.mendianbao.v3.core.interactor.api.kds

import com.pelvatix.mendianbao.v3.data.kdsapi.entity.BaseKdsApiResponse

/**
 * Returns the response when the call-screen (KDS) device accepted the request; otherwise throws,
 * with the code the device answered.
 */
fun <T : BaseKdsApiResponse<*>> checkSuccess(response: T): T {
    if (!response.isRequestSuccess()) {
        throw IllegalStateException("KDS request failed, code ${response.code}")
    }
    return response
}
