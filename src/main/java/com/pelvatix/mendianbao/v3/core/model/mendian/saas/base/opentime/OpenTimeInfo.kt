/*
 * Looks up which open-time period a given moment falls in and returns that period's name.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime

import java.util.Date

import timber.log.Timber

class OpenTimeInfo(
    private val openTimes: List<OpenTimeModel> = emptyList()
) {

    // 获取指定时间对应的交易时段。没找到返回"".
    fun getTimeName(time: Date): String {
        // The first match wins, so list order decides between overlapping periods.
        val timeModel = openTimes.firstOrNull { it.contains(time) }
        return if (timeModel == null) {
            Timber.w("getTimeName(): Failed to find proper open time for $time")
            ""
        } else {
            timeModel.timeName
        }
    }

}
