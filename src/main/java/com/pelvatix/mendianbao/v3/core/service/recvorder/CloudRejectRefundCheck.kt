/*
 * Validates a reject-refund response by running the shared checkSuccess extension and returning
 * that call's result.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RejectRefundResponse

private val CloudRejectRefundCheck = RejectRefundResponse::checkSuccess

internal fun mapRejectRefundResponse(response: RejectRefundResponse) = CloudRejectRefundCheck(response)
