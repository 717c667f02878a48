/*
 * Turns timestamps into relative past or future phrases built from string resources, and reshapes
 * compact date strings. The String overload of getElapseTime parses the text and delegates to the
 * Date overload, which picks the largest unit the gap in whole seconds strictly exceeds.
 * getElapseTime and formatTime return an empty string when parsing fails.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.annotation.SuppressLint
import android.content.Context

import com.pelvatix.mendianbao.v3.app.R

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

private const val MILLISECONDS_PER_SECOND = 1000L
private const val SECONDS_PER_MINUTE = 60L
private const val SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60
private const val SECONDS_PER_DAY = SECONDS_PER_HOUR * 24
/**
 * A year is a flat 365 days (31,536,000 s), with no leap days.
 */
private const val SECONDS_PER_YEAR = SECONDS_PER_DAY * 365

fun getElapseTime(context: Context, from: String, formatter: DateFormat): String =
        try {
            val fromDate = formatter.parse(from)
            getElapseTime(context, fromDate)
        } catch (e: ParseException) {
            Timber.e(e, "getElapseTime(): Failed to parse date $from with formatter $formatter")
            ""
        }

fun getElapseTime(context: Context, from: Date, to: Date = Date()): String {
    // Long division truncates toward zero, so 1,999 ms counts as 1 s, and a gap of up to 60 s of
    // either sign reads as just now.
    val diff = (to.time - from.time) / MILLISECONDS_PER_SECOND
    return if (diff >= 0) {
        when {
            // Thresholds are strict: exactly 86,400 s skips the day branch and shows 24 hours,
            // while 90,000 s gives 90000 / 86400 = 1 day.
            diff > SECONDS_PER_YEAR -> String.format(context.getString(R.string.c_time_years_earlier),
                    diff / SECONDS_PER_YEAR)
            diff > SECONDS_PER_DAY -> String.format(context.getString(R.string.c_time_days_earlier),
                    diff / SECONDS_PER_DAY)
            diff > SECONDS_PER_HOUR -> String.format(context.getString(R.string.c_time_hours_earlier),
                    diff / SECONDS_PER_HOUR, Locale.getDefault())
            diff > SECONDS_PER_MINUTE -> String.format(context.getString(R.string.c_time_minutes_earlier),
                    diff / SECONDS_PER_MINUTE, Locale.getDefault())
            else -> {
                context.getString(R.string.c_time_just_now)
            }
        }
    } else {
        // Future times repeat the past logic on the negated gap, using the after resources.
        when {
            -diff > SECONDS_PER_YEAR -> String.format(context.getString(R.string.c_time_years_after),
                    -diff / SECONDS_PER_YEAR)
            -diff > SECONDS_PER_DAY -> String.format(context.getString(R.string.c_time_days_after),
                    -diff / SECONDS_PER_DAY)
            -diff > SECONDS_PER_HOUR -> String.format(context.getString(R.string.c_time_hours_after),
                    -diff / SECONDS_PER_HOUR)
            -diff > SECONDS_PER_MINUTE -> String.format(context.getString(R.string.c_time_minutes_after),
                    -diff / SECONDS_PER_MINUTE)
            else -> {
                context.getString(R.string.c_time_just_now)
            }
        }
    }
}

/**
 *  接收 yyyyMMddHHmmss 格式的时间字符串，按 c_bill_detail_date 格式输出
 * */

@SuppressLint("SimpleDateFormat")
fun formatDate(context: Context, date: String?): String {
    return if (date == null) ""
    else {
        // Positions 0–4, 4–6, 6–8, 8–10, 10–12 and 12–14 become year, month, day, hour, minute and
        // second; characters past the 14th are ignored and nothing is validated.
        if (date.length >= 14) {
            String.format(context.getString(R.string.c_bill_detail_date),
                    date.substring(0, 4),
                    date.substring(4, 6),
                    date.substring(6, 8),
                    date.substring(8, 10),
                    date.substring(10, 12),
                    date.substring(12, 14))
        } else {
            // Shorter strings come back unchanged, except "0", which is shown as empty.
            if (date == "0") "" else date
        }
    }
}

/**
 *  将时间转换为格式为 formatStr 的 DateTime 格式
 *  @param dateStr 待转换时间
 *
 * */
@SuppressLint("SimpleDateFormat")
fun formatTime(dateStr: String, dateFormatStr: String, formatStr: String): String {
    val dateFormat = SimpleDateFormat(dateFormatStr)
    var d: Date? = null
    try {
        // On a ParseException the stack trace is printed, d stays null and the function returns an
        // empty string.
        d = dateFormat.parse(dateStr)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    val sdf = SimpleDateFormat(formatStr)
    if (d == null) {
        return ""
    }
    return sdf.format(d)
}
