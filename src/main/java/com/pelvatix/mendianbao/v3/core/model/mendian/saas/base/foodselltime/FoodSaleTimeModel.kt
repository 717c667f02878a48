/*
 * Decides whether a food item can be sold right now. The current timestamp must first fall inside
 * the begin and end days. Then either the day list (when salDayType is 3) or the enabled weekdays
 * must match the current day. Finally, if time slots are switched on, the current HH:mm must fall
 * in at least one slot.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime

import com.pelvatix.mendianbao.v3.core.interactor.sell_time.currentTransToTimeStamp
import com.pelvatix.mendianbao.v3.core.interactor.sell_time.curWeek
import com.pelvatix.mendianbao.v3.core.interactor.sell_time.getCurDay
import com.pelvatix.mendianbao.v3.core.interactor.sell_time.toDateLong

data class FoodSaleTimeModel(
    val salTimeJson: List<FoodSalTimeJsonModel> = arrayListOf(),
    val salDayJson: List<Int> = arrayListOf(),
    val foodID: String = "",
    val mon: Boolean = true,
    val tues: Boolean = true,
    val wed: Boolean = true,
    val thur: Boolean = true,
    val fri: Boolean = true,
    val sat: Boolean = true,
    val sun: Boolean = true,
    val salDayType: Int = 0,
    val foodName: String = "",
    val salTimeType: Boolean,
    val salBeginDay: String = "",
    val salEndDay: String = ""
) {
    private fun salBeginDay(formatterStr: String = "yyyy-MM-dd"): Long =
        salBeginDay.toDateLong(formatterStr)

    private fun salEndDay(formatterStr: String = "yyyy-MM-dd"): Long =
        salEndDay.toDateLong(formatterStr)

    /**
     * Maps the weekday flags to 1 (mon) through 7 (sun). For example, with only mon and fri set
     * the result is [1, 5], which is matched against curWeek().
     */
    private fun salWeek(): List<Int> {
        val result = mutableListOf<Int>()
        if (mon) result.add(1)
        if (tues) result.add(2)
        if (wed) result.add(3)
        if (thur) result.add(4)
        if (fri) result.add(5)
        if (sat) result.add(6)
        if (sun) result.add(7)
        return result
    }

    // 当时间合适且周、日、时间段满足时，商品可出售
    fun isFoodCanSell(): Boolean {
        val begin = salBeginDay()
        val end = salEndDay()
        val now = currentTransToTimeStamp()
        // Both bounds are inclusive, so a current time equal to begin or end passes.
        val timeCondition = begin <= now && end >= now
        if (!timeCondition) return false

        // Any other salDayType, including the default 0, uses the weekday flags instead.
        return if (salDayType == 3) {
            isFoodCanSellDayType() && isFoodCanSellTimeType()
        } else {
            isFoodCanSellWeekType() && isFoodCanSellTimeType()
        }
    }

    // 是否满足星期条件
    private fun isFoodCanSellWeekType(): Boolean {
        val week = curWeek()
        return salWeek().contains(week)
    }

    // 是否满足日期条件
    private fun isFoodCanSellDayType(): Boolean {
        val curDay = getCurDay()
        return salDayJson.contains(curDay)
    }

    // 是否满足时间段条件
    private fun isFoodCanSellTimeType(): Boolean {
        // When salTimeType is false the slots are ignored, so an empty salTimeJson does not block
        // the sale.
        if (!salTimeType) return true

        val curTime = currentTransToTimeStamp("HH:mm")
        // With slots enabled, an empty salTimeJson makes any() return false, so the item cannot be
        // sold. Slot bounds are inclusive.
        return salTimeJson.any { salTime ->
            salTime.startTime() <= curTime && salTime.endTime() >= curTime
        }
    }
}
