/*
 * Complaint reply whose payload is typed Any, so its structure is not modeled.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class ComplaintResponse : BaseResponse<Any>() {
}
