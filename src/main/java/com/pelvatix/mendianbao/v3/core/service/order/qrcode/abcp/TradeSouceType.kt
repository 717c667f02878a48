/*
 * Maps each trade source kind (scan, face or other) to the string code it exposes through
 * HasValue.
 */
package com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class TradeSouceType(override val value: String) : HasValue<String> {
  SCAN("1"), FACE("2"), OTHER("3")
}
