/*
 * Holds one open-time period and tests whether a moment falls inside it.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime

import java.util.Calendar
import java.util.Date

data class OpenTimeModel(
    var timeName: String = "",                           //开放时间段名称
    var timeID: String? = null,                          //开放时间段ID
    var active: Boolean = false,                         //是否激活
    var startTime: Int = -1,                             //开放开始时间
    var endTime: Int = -1,                               //开放结束时间
    var onlineFlag: Boolean = false,                     //是否初始化上线
    var timeUnit: Int = 0                                //时间分割间隔
) {

    fun contains(time: Date): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = time
        // Time of day as HHMM in the default time zone, e.g. 14:35 gives 1435.
        val timeValue = calendar[Calendar.HOUR_OF_DAY] * 100 + calendar[Calendar.MINUTE]
        // Start is inclusive and end exclusive: for 1100 to 1400, 1359 matches and 1400 does not;
        // the -1 defaults match nothing.
        return (startTime <= timeValue) && ((endTime - 1) >= timeValue)
    }

}
