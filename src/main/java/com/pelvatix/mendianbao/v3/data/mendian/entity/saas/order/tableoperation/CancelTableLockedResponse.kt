/*
 * Types the cancel-table-lock reply; its payload class declares no fields of its own.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class CancelTableLockedResponse : BaseResponse<CancelTableLockedResponse.Data>() {
    open inner class Data
}
