/*
 * RxJava Function that turns a reject-refund response into a Boolean result.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RejectRefundResponse
import io.reactivex.functions.Function

object CloudRejectRefundMapper : Function<RejectRefundResponse, Boolean> {
    override fun apply(t: RejectRefundResponse): Boolean {
        // The response is never read, so every call returns true.
        return true
    }
}
