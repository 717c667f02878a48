package com.pelvatix.mendianbao.v3.pos.util

import android.content.Context
import com.pelvatix.mendianbao.v3.app.app.App
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounded to [scale] decimals, then without trailing zeros: 12.500 gives "12.5", 3.00 gives "3".
 */
fun BigDecimal.stripTrailingZeros(scale: Int = 2): String =
    setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

@JvmName("stripTrailingZerosOf")
fun stripTrailingZeros(value: BigDecimal, scale: Int = 2): String = value.stripTrailingZeros(scale)

/**
 * Two decimals, plain digits: 12.5 gives "12.50".
 */
fun BigDecimal.formatPrice(): String = setScale(2, RoundingMode.HALF_UP).toPlainString()

@JvmName("formatPriceOf")
fun formatPrice(value: BigDecimal): String = value.formatPrice()

/**
 * The price behind the shop's currency symbol, e.g. "¥12.50".
 */
fun formatPriceSymbol(value: BigDecimal, context: Context): String =
    App.currentSymbol + value.formatPrice()

/**
 * As formatPriceSymbol, with [scale] decimals.
 */
fun formatPriceSymbolScale(value: BigDecimal, context: Context, scale: Int): String =
    App.currentSymbol + value.setScale(scale, RoundingMode.HALF_UP).toPlainString()
