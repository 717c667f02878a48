/*
 * Refund reply whose nested Data is the shared operation record with no added fields.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class RefundResponse : BaseResponse<RefundResponse.Data>() {
    class Data : BaseRecvOrderOperationRecord() {
    }
}
