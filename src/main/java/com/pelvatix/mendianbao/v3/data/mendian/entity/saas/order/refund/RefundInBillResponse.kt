/*
 * Models a refund response whose payload holds nullable print records and an integer tips value,
 * default zero.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.refund

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderPrintRecord

class RefundInBillResponse : BaseResponse<RefundInBillResponse.Data>() {
    class Data {
        var printLst: List<OrderPrintRecord>? = null
        var tips: Int = 0
    }
}
