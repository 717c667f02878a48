/*
 * Immutable sale-time settings for one food, all nullable: lists of time windows and days, plus
 * one String per weekday and begin and end days.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime

/**
 * Weekday fields are typed as String rather than Boolean, so any check on them is a string
 * comparison.
 */
class FoodSaleTimeRecord(
        val salTimeJson: List<FoodSalTimeJsonRecord>? = null,
        val salDayJson: List<String>? = null,
        val foodID: String? = null,
        val sat: String? = null,
        val thur: String? = null,
        val mon: String? = null,
        val sun: String? = null,
        val salDayType: String? = null,
        val foodName: String? = null,
        val salTimeType: String? = null,
        val salEndDay: String? = null,
        val wed: String? = null,
        val tues: String? = null,
        val fri: String? = null,
        val salBeginDay: String? = null
)
