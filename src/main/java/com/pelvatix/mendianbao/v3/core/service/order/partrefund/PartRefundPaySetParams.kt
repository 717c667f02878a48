/*
 * Carries the fields of a partial refund and writes them unchanged into the request's string map.
 */
package com.pelvatix.mendianbao.v3.core.service.order.partrefund

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class PartRefundPaySetParams(
        val orderKey: String,
        val isFjz: Boolean = false,
        val payItemID: String,
        val refundAmount: String,
        val refundRemark: String
): BaseParams {
    override
    fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("orderKey", orderKey)
            put("payItemID", payItemID)
            put("refundAmount", refundAmount)
            put("refundRemark", refundRemark)
            // The FJZFlag key is added only when isFjz is true; otherwise the key is left out
            // rather than sent as false.
            if(isFjz) {
                put("FJZFlag", "FJZ")
            }
        }
    }
}
