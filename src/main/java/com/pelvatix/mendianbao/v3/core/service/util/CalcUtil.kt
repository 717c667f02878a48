package com.pelvatix.mendianbao.v3.core.service.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Kotlin resolves a.divide(b) to BigDecimal's own method, so this is a plain function, called as
 * divide(a, b).
 */
fun divide(dividend: BigDecimal, another: BigDecimal): BigDecimal {
    // Four places, half-even: 1 / 3 gives 0.3333 and never throws on endless expansions.
    return dividend.divide(another, 4, RoundingMode.HALF_EVEN)
}
