/*
 * Holds a list of sale-day strings, which is empty by default.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime

data class FoodSalDaysModel(val salDays: List<String> = mutableListOf())
