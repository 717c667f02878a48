/*
 * Delivery reply typed with DistributyRecord, which is imported from the core model package rather
 * than this one.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class RecvDeliveryResponse : BaseResponse<DistributyRecord>() {
}
