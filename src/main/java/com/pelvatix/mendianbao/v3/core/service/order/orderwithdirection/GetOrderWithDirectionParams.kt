/*
 * Holds the filter and paging values for the order-with-direction query and flattens them into the
 * string map sent online.
 */
package com.pelvatix.mendianbao.v3.core.service.order.orderwithdirection

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.util.formatOrderDate

import java.util.Date

/**
 * Every argument has a default, so GetOrderWithDirectionParams() asks for ten completed hall
 * orders dated now, with direction 0.
 */
class GetOrderWithDirectionParams(
        val orderSubType: OrderSubType = OrderSubType.HALL,
        val orderStatus: OrderStatus = OrderStatus.COMPLETED,
        val reportDate: Date = Date(),
        val direction: Int = 0,
        val pageCount: Int = 10
): BaseParams {
    override
    fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf<String, String>().apply {
            // Each enum's value goes through toInt before formatting, so the string holds its
            // integer form.
            put("orderSubType", "${orderSubType.value.toInt()}")
            put("orderStatus", "${orderStatus.value.toInt()}")
            // The date is sent as formatOrderDate renders it, not through Date.toString.
            put("reportDate", reportDate.formatOrderDate())
            put("direction", "$direction")
            put("pageCount", "$pageCount")
        }
    }
}
