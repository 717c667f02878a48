/*
 * Confirm-takeout reply whose nested Data adds nothing to the shared operation record.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class ConfirmTakeoutResponse : BaseResponse<ConfirmTakeoutResponse.Data>() {
    class Data : BaseRecvOrderOperationRecord() {
    }
}
