/*
 * Formats BigDecimal amounts as currency text, inspects their decimals, and maps food units onto
 * scale readings. The price formatters share sPriceFormat and App.currentSymbol and differ only in
 * the string resource around them.
 */
package com.pelvatix.mendianbao.v3.app.util

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.ScaleUnitType
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros as stripTrailingZerosToString
import com.pelvatix.mendianbao.v3.scale.ScaleSnapShot
import com.pelvatix.mendianbao.v3.scale.ScaleUnit

import java.math.BigDecimal
import java.text.DecimalFormat

fun BigDecimal.formatPriceWithSymbol(): String =
        "${App.currentSymbol}${sPriceFormat.format(this)}"

fun BigDecimal.formatPrice(): String =
        String.format(App.context.getString(R.string.c_common_price),
                App.currentSymbol,
                sPriceFormat.format(this))

/**
 * Strips every comma from the whole result, so 1,234.5 grouped by the default locale becomes
 * 1234.5.
 */
fun BigDecimal.formatPriceNoSeparator(): String =
        this.formatPrice().replace(",", "")

fun BigDecimal.formatAddPrice(): String =
        String.format(App.context.getString(R.string.c_common_add_price),
                App.currentSymbol,
                sPriceFormat.format(this))

fun BigDecimal.formatVipPrice(): String =
        String.format(App.context.getString(R.string.c_common_vip_price),
                App.currentSymbol,
                sPriceFormat.format(this))

/**
 * True with no fraction digits at all or with only zeros after the point: 2.00 strips to 2 (true),
 * and 2.50 strips to 2.5 (false).
 */
fun BigDecimal.isIntegerValue(): Boolean =
        scale() <= 0 || stripTrailingZeros().scale() <= 0

fun BigDecimal.getFractionLength(): Int {
    val normalized = stripTrailingZerosToString()
    val index = normalized.indexOf('.')
    return if (index != -1) {
        // Counts the characters after the point: normalized text 3.14 gives 4 - 1 - 1 = 2.
        normalized.length - 1 - index
    } else 0
}

/**
 * Allows at most two fraction digits with DecimalFormat's default half-even rounding and no forced
 * zeros: 2.345 prints 2.34 and 3.10 prints 3.1.
 */
private val sPriceFormat = DecimalFormat().apply {
    maximumFractionDigits = 2
    minimumFractionDigits = 0
}

/**
 * When the values are equal, even at different scales, b is returned.
 */
fun min(a: BigDecimal, b: BigDecimal): BigDecimal =
        if (a < b) a else b

fun calculateScalePerUnit(unit: FoodUnitModel, snapShot: ScaleSnapShot, excludePeel: Boolean): BigDecimal {
    fun toValue(scaleUnit: ScaleUnit) = snapShot.valuePerUnit(scaleUnit, excludePeel)
    // Unit codes not listed fall back to the snapshot's own unit value, with excludePeel passed
    // through unchanged.
    return when (unit.unit) {
        ScaleUnitType.G.value -> toValue(ScaleUnit.G)
        ScaleUnitType.KG.value -> toValue(ScaleUnit.KG)
        ScaleUnitType.JIN.value -> toValue(ScaleUnit.JIN)
        ScaleUnitType.LIANG.value -> toValue(ScaleUnit.LIANG)
        else -> snapShot.unitValue(excludePeel)
    }
}
