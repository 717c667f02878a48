/*
 * Holds one scale reading (status, raw value, tare, zero offset, unit and any error) and derives
 * net values from it. All companion factories rewrite and return one shared instance through
 * reset. Every snapshot they hand out is therefore the same object, and it changes on the next
 * factory call. Net values are recomputed on each read by subtracting zero, then tare, before
 * converting through the unit.
 */
package com.pelvatix.mendianbao.v3.scale

import com.pelvatix.mendianbao.v3.scale.exception.ValueErrorException

import java.math.BigDecimal

/**
 * * 「口单」值快照（严格表示实时秤的一次读值）
 * * 重要方法：
 * * [reset]   重置 「口单」值
 */
data class ScaleSnapShot(
    var status: ScaleStatus,
    var value: BigDecimal,
    var peel: BigDecimal,
    var zero: BigDecimal,
    var unit: ScaleUnit,
    var throwable: Throwable? = null,
) {
    companion object {

        // ------------------------ 缓存创建快照对象 ------------------------
        var counter = 0
        /**
         * This single object is reused by every factory, so copy it if a reading must outlive the
         * next factory call.
         */
        val CACHE_SHOT = ScaleSnapShot(
            ScaleStatus.NULL, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, ScaleUnit.G, null,
        )

        fun forNull(): ScaleSnapShot = CACHE_SHOT.reset(
            ScaleStatus.NULL, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, ScaleUnit.G, null,
        )

        fun forError(throwable: Throwable): ScaleSnapShot = CACHE_SHOT.reset(
            ScaleStatus.ERROR, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, ScaleUnit.G, throwable,
        )

        fun forChecking(value: BigDecimal, peel: BigDecimal, zero: BigDecimal, unit: ScaleUnit): ScaleSnapShot = CACHE_SHOT.reset(
            ScaleStatus.CHECKING, value, peel, zero, unit, null
        )

        fun forFine(value: BigDecimal, peel: BigDecimal, zero: BigDecimal, unit: ScaleUnit): ScaleSnapShot = CACHE_SHOT.reset(
            ScaleStatus.FINE, value, peel, zero, unit, null
        )
    }

    // ------------------------ 状态访问 ------------------------
    val hasError: Boolean get() = throwable != null
    /**
     * True only for CHECKING and FINE, so NULL and ERROR readings count as not working.
     */
    val isOnWorking: Boolean get() = status == ScaleStatus.CHECKING || status == ScaleStatus.FINE
    val isValueError: Boolean get() = throwable is ValueErrorException

    // ------------------------ 口单值 ------------------------

    /** 真实值 = 称重值 - 归零值 **/
    val realValue: BigDecimal get() = value - zero
    /** 真实值 = 称重值 - 归零值 - 皮重值 **/
    val realValueExcludePeel: BigDecimal get() = realValue - peel

    /** 有效值=real转对应单位的值 **/
    val unitValue: BigDecimal get() = unit.toUnitValue(realValue)
    /** 有效值 - 皮重= real - peel转对应单位的值 **/
    val unitValueExcludePeel: BigDecimal get() = unit.toUnitValue(realValueExcludePeel)

    /** 皮重值 **/
    val unitPeel: BigDecimal get() = unit.toUnitValue(peel)
    /**
     * With value 1500, zero 20 and peel 100, realValue is 1480 and the tare-excluded value is
     * 1380. Either is then converted by this snapshot's own unit.
     */
    fun unitValue(excludePeel: Boolean): BigDecimal = if (excludePeel) unitValueExcludePeel else unitValue

    // ------------------------ 单位值 ------------------------

    /** real 转对应的单位值 **/
    fun valuePerUnit(unit: ScaleUnit): BigDecimal = unit.toUnitValue(realValue)
    fun valuePerUnitExcludePeel(unit: ScaleUnit): BigDecimal = unit.toUnitValue(realValueExcludePeel)
    /**
     * Converts with the given unit rather than the snapshot's unit field, so a reading can be
     * expressed in another unit.
     */
    fun valuePerUnit(unit: ScaleUnit, excludePeel: Boolean): BigDecimal =
        if (excludePeel) valuePerUnitExcludePeel(unit) else valuePerUnit(unit)


    /**
     * * 重置底单值，CAUTION:慎用，如果你不想业务模块有关重置口单的逻辑，不要使用此方法。
     *
     */
    fun reset(
        status: ScaleStatus,
        value: BigDecimal,
        peel: BigDecimal,
        zero: BigDecimal,
        unit: ScaleUnit,
        throwable: Throwable? = null
    ): ScaleSnapShot {
        this.status = status
        this.value = value
        this.peel = peel
        this.zero = zero
        this.unit = unit
        this.throwable = throwable
        // Pre-increments the shared counter, so System.gc runs on the 100th reset and on every
        // hundredth reset after it.
        if (++counter % 100 == 0) {
            System.gc()
        }
        // Returns this same instance, which lets each factory return CACHE_SHOT directly from
        // reset.
        return this
    }
}
