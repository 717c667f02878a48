/*
 * Converts a refund response into a RefundModel inside an RxJava Function, which mapRefundResult
 * applies directly.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transformToRefundModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RefundResponse

import io.reactivex.functions.Function

private val CloudRefundMapper = Function<RefundResponse, RefundModel> {
    // When data is null, a default-constructed RefundModel is returned rather than null.
    it.data?.transformToRefundModel() ?: RefundModel()
}

internal fun mapRefundResult(response: RefundResponse): RefundModel = CloudRefundMapper.apply(response)
