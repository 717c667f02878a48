/*
 * Reject-refund reply whose nested Data is a BaseRecordsData with Void as its type argument.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class RejectRefundResponse : BaseResponse<RejectRefundResponse.Data>() {
    class Data : BaseRecordsData<Void>() {
    }
}
