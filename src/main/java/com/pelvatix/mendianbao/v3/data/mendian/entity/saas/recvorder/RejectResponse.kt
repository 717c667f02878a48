/*
 * Reject-order reply whose nested Data uses the shared operation record unchanged.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class RejectResponse : BaseResponse<RejectResponse.Data>() {
    class Data : BaseRecvOrderOperationRecord() {
    }
}
