/*
 * Validates an untreated-order response with the shared checkSuccessAndDataRecords extension and
 * returns that call's result.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndDataRecords
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.untreated.GetUntreatedResponse

private val CloudGetUntreatedCheck = GetUntreatedResponse::checkSuccessAndDataRecords

internal fun mapUntreatedResponse(response: GetUntreatedResponse) = CloudGetUntreatedCheck(response)
