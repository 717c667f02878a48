/*
 * Complaint-info reply whose payload is a plain list of strings.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetComplaintInfoResponse : BaseResponse<List<String>>() {
}
