/*
 * Lists the scale weight units, and each one exposes its fixed label string through HasValue.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class ScaleUnitType(override val value: String) : HasValue<String> {
  G("@克"),
  KG("@千克"),
  JIN("@斤"),
  LIANG("@两");
}
