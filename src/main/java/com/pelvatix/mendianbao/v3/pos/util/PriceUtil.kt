package com.pelvatix.mendianbao.v3.pos.util

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale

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
 * The price behind the currency symbol of the context's locale, e.g. "¥12.50".
 */
fun formatPriceSymbol(value: BigDecimal, context: Context): String =
    currencySymbol(context) + value.formatPrice()

/**
 * As formatPriceSymbol, with [scale] decimals.
 */
fun formatPriceSymbolScale(value: BigDecimal, context: Context, scale: Int): String =
    currencySymbol(context) + value.setScale(scale, RoundingMode.HALF_UP).toPlainString()

private fun currencySymbol(context: Context): String {
    val configuration = context.resources.configuration
    @Suppress("DEPRECATION")
    val locale: Locale = configuration.locale ?: Locale.getDefault()
    return try {
        Currency.getInstance(locale).getSymbol(locale)
    } catch (e: IllegalArgumentException) {
        // A locale without a country has no currency.
        Currency.getInstance(Locale.CHINA).getSymbol(Locale.CHINA)
    }
}
