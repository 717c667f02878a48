/*
 * Converts food sale-time data from two sources, a stored FoodSaleTimeRecord and a FoodSellTime
 * entry from an MQ push, into the same FoodSaleTimeModel. Each transform first converts the
 * time-slot list and the day list, then normalizes the scalar fields through the toNonNullString,
 * toBoolean and toNoNullEmptyInt helpers. Both paths share the day parser, while each source type
 * has its own time-slot converter. No state is shared, so the functions can be called in any
 * order.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toNoNullEmptyInt
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime.FoodSalTimeJsonRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime.FoodSaleTimeRecord
import com.pelvatix.mendianbao.v3.push.data.msg.FoodSaleTimePush

fun FoodSaleTimeRecord.transform(): FoodSaleTimeModel {
    // Each stored slot record is mapped into a FoodSalTimeJsonModel through the single-record
    // overload of transFoodSalTimeJsonLst.
    val salTime: List<FoodSalTimeJsonModel> = salTimeJson.transFoodSalTimeJsonLst()
    val days: List<Int> = salDayJson.transFoodSalDayLstJson()
    return FoodSaleTimeModel(
        salTimeJson = salTime,
        salDayJson = days,
        foodID = foodID.toNonNullString(),
        mon = mon.toBoolean(),
        tues = tues.toBoolean(),
        wed = wed.toBoolean(),
        thur = thur.toBoolean(),
        fri = fri.toBoolean(),
        sat = sat.toBoolean(),
        sun = sun.toBoolean(),
        salDayType = salDayType.toNoNullEmptyInt(),
        foodName = foodName.toNonNullString(),
        salTimeType = salTimeType.toBoolean(),
        salBeginDay = salBeginDay.toNonNullString(),
        salEndDay = salEndDay.toNonNullString(),
    )
}

/**
 *点餐时段JSON
 * List<FoodSalTimeJsonModel>
 */
fun List<FoodSalTimeJsonRecord>?.transFoodSalTimeJsonLst() = this
    .mapNonNull(FoodSalTimeJsonRecord::transFoodSalTimeJsonLst).toMutableList()

fun FoodSalTimeJsonRecord.transFoodSalTimeJsonLst() = FoodSalTimeJsonModel(
    key = key.toNonNullString(),
    startTime = startTime.toNonNullString(),
    endTime = endTime.toNonNullString(),
)

/**
 *点餐日期JSON
 * List<Int>
 */
fun List<String>?.transFoodSalDayLstJson() =
    this.mapNonNull(String::transFoodSalDayLstJson).toMutableList()

/**
 * A day string that does not parse as an Int becomes 0, so "3" gives 3 while "x" gives 0.
 */
fun String.transFoodSalDayLstJson() = toIntOrNull() ?: 0

/**
 * MQ-更新点餐时间
 */
fun FoodSaleTimePush.FoodSellTime.transform(): FoodSaleTimeModel {

    // Push slots go through transLst and transRecord because they are a different type from stored
    // slot records, while the day strings reuse transFoodSalDayLstJson.
    val salTime: List<FoodSalTimeJsonModel> = salTimeJson.transLst()
    val days: List<Int> = salDayJson.transFoodSalDayLstJson()
    return FoodSaleTimeModel(
        salTimeJson = salTime,
        salDayJson = days,
        foodID = foodID.toNonNullString(),
        mon = mon.toBoolean(),
        tues = tues.toBoolean(),
        wed = wed.toBoolean(),
        thur = thur.toBoolean(),
        fri = fri.toBoolean(),
        sat = sat.toBoolean(),
        sun = sun.toBoolean(),
        salDayType = salDayType.toNoNullEmptyInt(),
        foodName = foodName.toNonNullString(),
        salTimeType = salTimeType.toBoolean(),
        salBeginDay = salBeginDay.toNonNullString(),
        salEndDay = salEndDay.toNonNullString(),
    )
}

fun List<FoodSaleTimePush.FoodSaleTimeRecord>?.transLst() = this
    .mapNonNull(FoodSaleTimePush.FoodSaleTimeRecord::transRecord).toMutableList()

/**
 * key is converted with plain toString(), unlike startTime and endTime, which go through
 * toNonNullString.
 */
fun FoodSaleTimePush.FoodSaleTimeRecord.transRecord() = FoodSalTimeJsonModel(
    key = key.toString(),
    startTime = startTime.toNonNullString(),
    endTime = endTime.toNonNullString(),
)
