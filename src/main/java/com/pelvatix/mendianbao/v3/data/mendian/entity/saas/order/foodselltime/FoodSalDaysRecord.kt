/*
 * Data class holding optional salDays strings, so equality compares the list contents.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime

data class FoodSalDaysRecord(val salDays: List<
        String>? = null)
