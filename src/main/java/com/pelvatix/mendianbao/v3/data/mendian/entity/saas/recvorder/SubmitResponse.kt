/*
 * Submit reply whose nested Data declares an explicit empty constructor and extends the shared
 * operation record.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class SubmitResponse : BaseResponse<SubmitResponse.Data>() {
    class Data() : BaseRecvOrderOperationRecord() {
    }
}
