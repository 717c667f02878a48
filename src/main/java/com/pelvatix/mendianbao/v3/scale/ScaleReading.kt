/*
 * Weight reading with its unit and a tare amount, built through the constructors or the forReading
 * factories.
 */
package com.pelvatix.mendianbao.v3.scale

import java.math.BigDecimal

/**
 * 读取的重量
 *
 * @param value 重量
 * @param unit 单位
 */
class ScaleReading private constructor(val value: BigDecimal, val unit: ScaleUnit, val peel: BigDecimal) {

    /**
     * Defaults the unit to grams and the tare to zero; only the three-argument forReading can set
     * a tare, since the full constructor is private.
     */
    constructor(value: BigDecimal, unit: ScaleUnit = ScaleUnit.G) : this(value, unit, BigDecimal.ZERO)

    companion object {

        fun forReading(reading: BigDecimal) = ScaleReading(reading)

        fun forReading(reading: BigDecimal, unit: ScaleUnit) = ScaleReading(reading, unit)

        fun forReading(reading: BigDecimal, unit: ScaleUnit, peel: BigDecimal) = ScaleReading(reading, unit, peel)
    }
}
