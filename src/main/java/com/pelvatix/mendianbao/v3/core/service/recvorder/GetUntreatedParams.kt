/*
 * Holds an order-date range that defaults to one day and one month ahead through the companion
 * functions, and builds a string parameter map through buildOnlineParams.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import android.annotation.SuppressLint

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class GetUntreatedParams(
    val startOrderDate:Date = GetUntreatedParams.getDefaultStartDate(),
    val endOrderDate:Date = GetUntreatedParams.getDefaultEndDate()
):BaseParams{
    companion object {
        /** One day from now. */
        @JvmStatic
        fun getDefaultStartDate(): Date {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 1)
            return calendar.time
        }

        /** One month from now. */
        @JvmStatic
        fun getDefaultEndDate(): Date {
            val calendar = Calendar.getInstance()
            // Calendar clamps the day when the next month is shorter, so adding a month from the
            // 31st lands on the last day of a 30-day month.
            calendar.add(Calendar.MONTH, 1)
            return calendar.time
        }
    }
    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat("yyyyMMdd")
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // Both keys get the date at the moment the map is built, as eight digits in year-month-day
        // order.
        val today = formatter.format(Date())
        val params = hashMapOf<String, String>()
        params["startOrderDate"] = today
        params["endOrderDate"] = today
        return params
    }

}
