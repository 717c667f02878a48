/*
 * Add-delivery reply carrying an AddDeliveryRecord with distance and fee.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class AddDeliveryResponse : BaseResponse<AddDeliveryRecord>() {
}
