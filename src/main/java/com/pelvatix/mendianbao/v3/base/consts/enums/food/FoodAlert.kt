/*
 * Maps dish alert codes to constants and converts between a comma-separated code string and a set
 * of alerts.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.food

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class FoodAlert(override val value: String) : HasValue<String> {
    FREE_FOOD("ZC"),
    REJECT_FOOD("TC"),
    TEMP_FOOD("LSC"),
    MODIFY_PRICE("GJ");


    companion object : EnumConverter<String, FoodAlert>(values().associateBy(FoodAlert::value)) {
        /**
         * Null gives an empty set, and each piece is trimmed, so "ZC, TC" yields FREE_FOOD and
         * REJECT_FOOD; pieces that fromValue maps to null are dropped.
         */
        @JvmStatic
        fun fromStringList(str: String?): Set<FoodAlert> =
            if (str == null) emptySet()
            else str
                .split(",")
                .map { it.trim() }
                .mapNotNull(::fromValue)
                .toHashSet()

        /**
         * Joins with no spaces, in the set's iteration order.
         */
        @JvmStatic
        fun toStringList(alerts: Set<FoodAlert>): String = alerts
            .joinToString(",") { it.value }
    }
}
