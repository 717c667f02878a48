/*
 * Lookup-by-order-id reply that uses CloudOrderDetailRecord as its payload type, so it shares the
 * order detail model.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorderdetail.CloudOrderDetailRecord

class GetOrderByOrderIdResponse : BaseResponse<CloudOrderDetailRecord>() {
}
