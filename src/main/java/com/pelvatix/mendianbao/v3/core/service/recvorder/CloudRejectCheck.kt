/*
 * Validates a reject response using the shared checkSuccessAndData extension and returns its
 * result unchanged.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RejectResponse

private val CloudRejectCheck = RejectResponse::checkSuccessAndData

internal fun mapRejectResponse(response: RejectResponse) = CloudRejectCheck(response)
