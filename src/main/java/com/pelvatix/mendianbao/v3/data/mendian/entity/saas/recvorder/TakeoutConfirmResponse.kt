/*
 * Takeout-confirm reply whose nested Data inherits all fields of the shared operation record.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class TakeoutConfirmResponse : BaseResponse<TakeoutConfirmResponse.Data>() {
    class Data : BaseRecvOrderOperationRecord() {
    }
}
