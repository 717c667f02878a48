/*
 * Sets the delivery-info record as the payload type of BaseResponse.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.deliver

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetDeliverInfoResponse : BaseResponse<GetDeliverInfoRecord>()
