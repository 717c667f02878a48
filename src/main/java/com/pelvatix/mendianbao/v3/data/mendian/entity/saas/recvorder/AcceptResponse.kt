/*
 * Accept-order reply whose payload is the common receive-order operation record.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class AcceptResponse : BaseResponse<BaseRecvOrderOperationRecord>() {
}
