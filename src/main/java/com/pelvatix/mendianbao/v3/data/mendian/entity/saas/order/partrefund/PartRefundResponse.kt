/*
 * Gives the partial-refund call its own response type, with BaseResponse typed to one OrderRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.partrefund

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class PartRefundResponse : BaseResponse<OrderRecord>() {

}
