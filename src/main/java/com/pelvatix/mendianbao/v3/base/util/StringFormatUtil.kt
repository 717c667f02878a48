package com.pelvatix.mendianbao.v3.base.util

import android.content.Context

/**
 * The string resource with the arguments put in (default locale).
 */
fun Context.formatString(resId: Int, vararg args: Any): String =
    String.format(getString(resId), *args)

@JvmName("formatStringOf")
fun formatString(context: Context, resId: Int, vararg args: Any): String =
    context.formatString(resId, *args)
