/*
 * Holds a keyed sale window as raw strings, and the functions with the same names parse those
 * strings using the pattern HH:mm.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime

import com.pelvatix.mendianbao.v3.core.interactor.sell_time.toDateLong

data class FoodSalTimeJsonModel(
  val key: String = "",
  val startTime: String = "",
  val endTime: String = ""
) {

  fun startTime() = startTime.toDateLong("HH:mm")

  fun endTime() = endTime.toDateLong("HH:mm")
}
