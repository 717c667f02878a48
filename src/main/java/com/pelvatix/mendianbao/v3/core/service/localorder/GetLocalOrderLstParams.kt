/*
 * Carries order list filters and turns them into two forms. One is a string map for the online
 * request, the other a QueryOrderParams for the local repository. Paging defaults to 20 per page
 * and takeFood to -1.
 */
package com.pelvatix.mendianbao.v3.core.service.localorder

import android.annotation.SuppressLint

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.data.mendian.local.order.QueryOrderParams

import java.text.SimpleDateFormat
import java.util.Date

class GetLocalOrderLstParams(
        val orderSubType: OrderSubType,
        val orderStatus: OrderStatus,
        val reportDate: Date,
        val keyword: String = "",
        val pageNo: Int,
        val pageSize: Int = 20,
        val takeFood: Int = -1
) : BaseParams {
    /**
     * Formats reportDate as an eight-digit year, month, day string in the default time zone. Each
     * instance has its own formatter, since SimpleDateFormat is not thread-safe.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormatter = SimpleDateFormat("yyyyMMdd")

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // Status, keyword, date and paging are always sent, even when keyword is empty. Enum
        // values go through toInt, so the map holds plain integer strings.
        val params = hashMapOf(
                "orderStatus" to orderStatus.value.toInt().toString(),
                "keyword" to keyword,
                "reportDate" to dateFormatter.format(reportDate),
                "pageNo" to pageNo.toString(),
                "pageSize" to pageSize.toString()
        )
        // ALL is expressed by leaving orderSubType out of the map, not by sending a value.
        if (orderSubType != OrderSubType.ALL) {
            params["orderSubType"] = orderSubType.value.toInt().toString()
        }
        // -1 means no take-food filter
        if (takeFood != -1) {
            params["takeFood"] = takeFood.toString()
        }
        return params
    }

    /**
     * Passes every filter except takeFood to the repository query.
     */
    fun toQueryOrderParams() = QueryOrderParams(orderSubType, orderStatus, reportDate, keyword, pageNo, pageSize)
}
