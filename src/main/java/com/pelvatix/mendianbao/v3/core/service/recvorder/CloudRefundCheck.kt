/*
 * Validates a refund response with the shared checkSuccess extension and returns that call's
 * result.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RefundResponse

private val CloudRefundCheck = RefundResponse::checkSuccess

internal fun mapRefundResponse(response: RefundResponse) = CloudRefundCheck(response)
