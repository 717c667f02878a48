/*
 * Describes a paged query for received orders and turns it into string parameters for the request.
 * Enum filters are sent as the decimal text of their value, and pageSize and pageNo are sent as
 * decimal strings, so page size 20 on page 3 becomes "20" and "3". Channel, keyword and
 * deliverStatus pass through unchanged, with defaults of an empty keyword and a deliverStatus of
 * "-1".
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import android.annotation.SuppressLint
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvOrderSubtype
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvPayStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvReqOrderStatus
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

 class GetRecvOrderLstParams constructor(
        /**
         * "channelKey":		渠道标识
         * "orderSubType":	    订单分类
         * "orderStatus":		订单状态
         * "payStatus":		    支付状态
         * "startOrderDate":	查询开始时间
         * "endOrderDate":		查询结束时间
         * "keyword":			关键字搜索
         */

        var channel: String,
        var orderSubType: RecvOrderSubtype,
        var orderStatus: RecvReqOrderStatus,
        var payStatus: RecvPayStatus,
        var startOrderDate: String,
        var endOrderDate: Date = getDefaultEndDate(),
        val pageSize: Int = 20,
        val pageNo: Int,
        var keyword: String = "",
        var deliverStatus:String="-1"
) : BaseParams {

    /**
     * Both helpers read the device clock when called, so each call can return a different moment.
     */
    companion object {
        /**
         * Returns the current time moved back one day; Calendar rolls the result across month and
         * year borders.
         */
        fun getDefaultStartDate(): Date {
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            return calendar.time
        }

        /**
         * Serves as the endOrderDate default, so it is evaluated once per construction. It returns
         * the current time plus one month, and Calendar clamps the day when the next month is
         * shorter, so a 31st becomes that month's last day.
         */
        fun getDefaultEndDate(): Date {
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 1)
            return calendar.time
        }
    }

    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat("yyyyMMdd")

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        if (orderSubType == null)
            orderSubType = RecvOrderSubtype.ALL

        return hashMapOf(
                "channelKey" to this.channel,
                "orderSubType" to this.orderSubType.value.toString(),
                "orderStatus" to this.orderStatus.value.toString(),
                "payStatus" to this.payStatus.value.toString(),
                "startOrderDate" to this.startOrderDate,
                "endOrderDate" to this.startOrderDate,
                "pageSize" to this.pageSize.toString(),
                "pageNo" to this.pageNo.toString(),
                "keyword" to this.keyword,
                "deliverStatus" to deliverStatus
        )
    }
}
