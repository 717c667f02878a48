package com.pelvatix.md_log.util

import android.content.Context

/**
 * The log tool's own preferences file.
 */
object SpUtil {

    private const val FILE_NAME = "com.pelvatix.md_log.preferences"

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
