/*
 * Validates a complaint info response by running the shared checkSuccess extension on it and
 * returning that call's result unchanged.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.GetComplaintInfoResponse

private val CloudGetComplaintInfoCheck = GetComplaintInfoResponse::checkSuccess

internal fun mapComplaintInfoResponse(response: GetComplaintInfoResponse) = CloudGetComplaintInfoCheck(response)
