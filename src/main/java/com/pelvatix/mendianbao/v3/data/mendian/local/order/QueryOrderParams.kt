/*
 * Carries the filters and paging passed to queryOrders: order sub type and status, an optional
 * date, a keyword, and a page number with its page size.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local.order

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType

import java.util.Date

data class QueryOrderParams(
    // 订单类型
    val orderSubType: OrderSubType,
    // 订单状态
    val orderStatus: OrderStatus,
    // 日期
    val date: Date?,
    // 关键字
    val keyword: String,
    // 页码
    val page: Int,
    // 每页数量
    val pageSize: Int
)
