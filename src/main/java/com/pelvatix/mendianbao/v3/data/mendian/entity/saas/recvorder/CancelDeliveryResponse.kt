/*
 * Cancel-delivery reply typed with Unit, so no payload is modeled.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class CancelDeliveryResponse : BaseResponse<Unit>()
