/*
 * Maps each SKU kind to the string code it exposes through HasValue.
 */
package com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class SkuType(override val value: String) : HasValue<String> {
  SUNMI("1"), OTHER("")
}
