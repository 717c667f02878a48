/*
 * Cooked-order reply whose nested Data inherits every field from the shared operation record.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class CookedResponse : BaseResponse<CookedResponse.Data>() {
    class Data : BaseRecvOrderOperationRecord() {
    }
}
