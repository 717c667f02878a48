/*
 * Rounds a price to cents, half up: 1.005 becomes 1.01.
 */
package com.pelvatix.mendianbao.v3.core.service.util

import java.math.BigDecimal
import java.math.RoundingMode

fun BigDecimal.roundPriceToCent(): BigDecimal {
    return this.setScale(2, RoundingMode.HALF_UP)
}
