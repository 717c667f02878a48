/*
 * Maps each take-away tag status to a string code, and the codes do not follow the declaration
 * order.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class TakeAwayTagStatus(override val value: String) : HasValue<String> {
  HALL("0"),
  TAKE_AWAY("4"),
  PICK_UP("3"),
  HALL_TAKE_AWAY("6"),
  TAKE_AWAY_PICK_UP("2"),
  HALL_PICK_UP("5"),
  ALL("1");
}
