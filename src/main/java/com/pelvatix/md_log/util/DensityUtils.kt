package com.pelvatix.md_log.util

import android.content.Context

object DensityUtils {

    /** dp to pixels, rounded. */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
