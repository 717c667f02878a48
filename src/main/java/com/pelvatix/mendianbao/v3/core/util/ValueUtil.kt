package com.pelvatix.mendianbao.v3.core.util

import java.math.BigDecimal
import java.math.RoundingMode

/*
 * Conversions of the nullable text the server sends into the non-null values the models hold.
 * Each comes as an extension and as a plain function, as the mappers call both.
 */

fun String?.toNonNullString(): String = this ?: ""

@JvmName("toNonNullStringOf")
fun toNonNullString(value: String?): String = value ?: ""

fun Int?.toNonNullInt(): Int = this ?: 0

/** Null or non-numeric text gives 0. */
fun String?.toNonNullInt(): Int = this?.trim()?.toIntOrNull() ?: 0

@JvmName("toNonNullIntOf")
fun toNonNullInt(value: Int?): Int = value ?: 0

@JvmName("toNonNullIntOf")
fun toNonNullInt(value: String?): Int = value.toNonNullInt()

fun Long?.toNonNullLong(): Long = this ?: 0L

fun String?.toNonNullLong(): Long = this?.trim()?.toLongOrNull() ?: 0L

/** Null, empty or non-numeric text gives 0; "3.0" gives 3. */
fun String?.toNoNullEmptyInt(): Int {
    val text = this?.trim()
    if (text.isNullOrEmpty()) return 0
    return text.toIntOrNull() ?: text.toBigDecimalOrNull()?.toInt() ?: 0
}

/**
 * Null, empty or non-numeric text gives zero. The scale of the text is kept: "12.00" gives 12.00.
 */
fun String?.toDecimal(): BigDecimal {
    val text = this?.trim()
    if (text.isNullOrEmpty()) return BigDecimal.ZERO
    return text.toBigDecimalOrNull() ?: BigDecimal.ZERO
}

fun BigDecimal?.toDecimal(): BigDecimal = this ?: BigDecimal.ZERO

fun Number?.toDecimal(): BigDecimal = when (this) {
    null -> BigDecimal.ZERO
    is BigDecimal -> this
    is Int, is Long, is Short, is Byte -> BigDecimal.valueOf(this.toLong())
    else -> BigDecimal(this.toString())
}

@JvmName("toDecimalOf")
fun toDecimal(value: String?): BigDecimal = value.toDecimal()

@JvmName("toDecimalOf")
fun toDecimal(value: Number?): BigDecimal = value.toDecimal()

/** Like toDecimal, with defaultValue instead of zero for null, empty or non-numeric text. */
@JvmName("toDecimalOf")
fun toDecimal(value: String?, defaultValue: BigDecimal): BigDecimal =
    value?.trim()?.toBigDecimalOrNull() ?: defaultValue

/** "1" and "true" (any case) are true; null and everything else are false. */
fun String?.toBoolean(): Boolean = this != null && (trim() == "1" || trim().equals("true", ignoreCase = true))

/** Any non-zero value is true. */
fun Int?.toBoolean(): Boolean = this != null && this != 0

@JvmName("toBooleanOf")
fun toBoolean(value: String?): Boolean = value.toBoolean()

@JvmName("toBooleanOf")
fun toBoolean(value: Int?): Boolean = value.toBoolean()

fun Boolean.toInt(): Int = if (this) 1 else 0

@JvmName("toIntOf")
fun toInt(value: Boolean): Int = value.toInt()

/** The flag as the server writes it: "1" or "0". */
fun Boolean.formatString(): String = if (this) "1" else "0"

/**
 * The amount as plain text without trailing zeros: 12.50 gives "12.5", 10.00 gives "10", and any
 * zero gives "0" (never "0.00" or "1E+1").
 */
fun BigDecimal.removeTrailingZeros(): String =
    if (signum() == 0) "0" else stripTrailingZeros().toPlainString()

@JvmName("removeTrailingZerosOf")
fun removeTrailingZeros(value: BigDecimal): String = value.removeTrailingZeros()

/** Amounts are shown and sent with two decimals, halves rounded up. */
fun BigDecimal.roundingMode(): BigDecimal = setScale(2, RoundingMode.HALF_UP)

/**
 * Maps the non-null elements of a list that may itself be null; a null list gives an empty list.
 */
inline fun <T : Any, R> List<T?>?.mapNonNull(transform: (T) -> R): List<R> {
    if (this == null) return emptyList()
    val result = ArrayList<R>(size)
    for (item in this) {
        if (item != null) result.add(transform(item))
    }
    return result
}

@JvmName("mapNonNullOf")
inline fun <T : Any, R> mapNonNull(list: List<T?>?, transform: (T) -> R): List<R> = list.mapNonNull(transform)
