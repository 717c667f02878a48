package com.pelvatix.mendianbao.v3.core.service.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Kotlin resolves a.divide(b) to BigDecimal's own method, so this extension applies only where it
 * is named explicitly.
 */
fun BigDecimal.divide(another: BigDecimal): BigDecimal {
    // Four places, half-even: 1 / 3 gives 0.3333 and never throws on endless expansions.
    return divide(another, 4, RoundingMode.HALF_EVEN)
}
