/*
 * Formats a string resource, passing each argument positionally to String.format.
 */
package com.pelvatix.mendianbao.v3.base.util

import android.content.Context

fun Context.formatString(resId: Int, vararg args: String): String {
    val sourceString = getString(resId)
    return String.format(sourceString, *args)
}
