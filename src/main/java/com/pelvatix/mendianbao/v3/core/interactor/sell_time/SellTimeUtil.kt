package com.pelvatix.mendianbao.v3.core.interactor.sell_time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The text read with the pattern, in milliseconds; text that does not match gives 0.
 */
fun String.toDateLong(pattern: String): Long = try {
    SimpleDateFormat(pattern, Locale.getDefault()).parse(this)?.time ?: 0L
} catch (e: ParseException) {
    0L
}

/**
 * Now, cut down to what the pattern keeps ("yyyy-MM-dd": today at midnight, "HH:mm": the time of
 * day), in milliseconds, so it compares with toDateLong of the same pattern.
 */
fun currentTransToTimeStamp(pattern: String = "yyyy-MM-dd"): Long =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date()).toDateLong(pattern)

/** Today's weekday, Monday 1 through Sunday 7. */
fun curWeek(): Int {
    val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    return if (day == Calendar.SUNDAY) 7 else day - 1
}

/** Today's day of the month, 1 to 31. */
fun getCurDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
