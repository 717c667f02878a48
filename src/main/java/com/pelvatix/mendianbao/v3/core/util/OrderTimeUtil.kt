package com.pelvatix.mendianbao.v3.core.util

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Times and dates as the order service writes them: "yyyyMMddHHmmss" and "yyyyMMdd", in the
 * device's time zone. A SimpleDateFormat is not thread-safe, so callers build one per use.
 */

private const val ORDER_TIME_PATTERN = "yyyyMMddHHmmss"
private const val ORDER_DATE_PATTERN = "yyyyMMdd"

fun buildOrderTimeFormatter(): DateFormat =
    SimpleDateFormat(ORDER_TIME_PATTERN, Locale.getDefault()).apply { isLenient = false }

fun buildOrderDateFormatter(): DateFormat =
    SimpleDateFormat(ORDER_DATE_PATTERN, Locale.getDefault()).apply { isLenient = false }

/** Channel order times come in the same pattern as the order's own times. */
fun buildChannelOrderTimeFormatter(): DateFormat = buildOrderTimeFormatter()

/** Null, empty or unparsable text gives null. */
fun String?.parseOrderTime(formatter: DateFormat = buildOrderTimeFormatter()): Date? {
    if (this.isNullOrBlank()) return null
    return try {
        formatter.parse(this.trim())
    } catch (e: ParseException) {
        null
    }
}

@JvmName("parseOrderTimeOf")
fun parseOrderTime(text: String?, formatter: DateFormat = buildOrderTimeFormatter()): Date? =
    text.parseOrderTime(formatter)

fun String?.parseOrderDate(formatter: DateFormat = buildOrderDateFormatter()): Date? =
    parseOrderTime(formatter)

/** A null time gives "". */
fun Date?.formatOrderTime(formatter: DateFormat = buildOrderTimeFormatter()): String =
    this?.let { formatter.format(it) } ?: ""

@JvmName("formatOrderTimeOf")
fun formatOrderTime(date: Date?, formatter: DateFormat = buildOrderTimeFormatter()): String =
    date.formatOrderTime(formatter)

fun Date?.formatOrderDate(formatter: DateFormat = buildOrderDateFormatter()): String =
    this?.let { formatter.format(it) } ?: ""

@JvmName("formatOrderDateOf")
fun formatOrderDate(date: Date?, formatter: DateFormat = buildOrderDateFormatter()): String =
    date.formatOrderDate(formatter)
