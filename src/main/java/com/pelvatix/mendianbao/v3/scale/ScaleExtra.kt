/*
 * Converts weights between grams and other scale units, rounding converted values to three decimal
 * places.
 */
package com.pelvatix.mendianbao.v3.scale

import java.math.BigDecimal

const val SCALE_DIGIT = 3

/**
 * Multiplier that turns a gram amount into this unit.
 */
fun ScaleUnit.unitConversion(): BigDecimal = when (this) {
    ScaleUnit.G -> BigDecimal.ONE
    ScaleUnit.KG -> BigDecimal.valueOf(1 / 1000.0)
    ScaleUnit.JIN -> BigDecimal.valueOf(1 / 500.0)
    ScaleUnit.LIANG -> BigDecimal.valueOf(1 / 50.0)
}

/**
 * Grams in one of this unit, the inverse of unitConversion.
 */
fun ScaleUnit.gramConversion(): BigDecimal = when (this) {
    ScaleUnit.G -> BigDecimal.ONE
    ScaleUnit.KG -> BigDecimal.valueOf(1000)
    ScaleUnit.JIN -> BigDecimal.valueOf(500)
    ScaleUnit.LIANG -> BigDecimal.valueOf(50)
}

/**
 * For example, 1234 g in JIN is 1234 × 0.002 = 2.468, rounded half up to SCALE_DIGIT places.
 */
fun ScaleUnit.toUnitValue(value: BigDecimal): BigDecimal {
    return value.multiply(unitConversion()).setScale(SCALE_DIGIT, BigDecimal.ROUND_HALF_UP)
}
