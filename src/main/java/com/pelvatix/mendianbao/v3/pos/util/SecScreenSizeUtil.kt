package com.pelvatix.mendianbao.v3.pos.util

import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView

/**
 * The customer display layouts are drawn for a 1920 x 1080 screen.
 */
private const val DESIGN_LONG_SIDE = 1920
private const val DESIGN_SHORT_SIDE = 1080

/**
 * True when the screen is not the 1920 x 1080 the layouts are drawn for, so the container must be
 * fitted to the display.
 */
fun needResetDisplaySize(): Boolean {
    val metrics = Resources.getSystem().displayMetrics
    val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
    val shortSide = minOf(metrics.widthPixels, metrics.heightPixels)
    return longSide != DESIGN_LONG_SIDE || shortSide != DESIGN_SHORT_SIDE
}

/**
 * The layout's text size of [view] in sp, scaled down on screens smaller than the design's.
 */
private fun fittedTextSize(view: TextView): Float {
    val metrics = view.resources.displayMetrics
    val sp = view.textSize / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, metrics)
    val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
    return if (longSide in 1 until DESIGN_LONG_SIDE) sp * longSide / DESIGN_LONG_SIDE else sp
}

fun foodNameTextSize(view: TextView): Float = fittedTextSize(view)

fun foodPriceTextSize(view: TextView): Float = fittedTextSize(view)

fun foodUnitTextSize(view: TextView): Float = fittedTextSize(view)

fun foodRemarkTextSize(view: TextView): Float = fittedTextSize(view)
