/*
 * Builds a ContextWrapper whose resources may use an overridden densityDpi. Screens whose
 * smallestScreenWidthDp is 600 or less get a dpi derived from their shorter pixel side. Otherwise,
 * two specific device models get fixed values. wrap is the only way to create one, since the
 * constructor is private. It reads the context's configuration, sets densityDpi on it and, on API
 * 17 and above, builds a configuration context from that object.
 */
package com.pelvatix.mendianbao.v3.app.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import com.pelvatix.mendianbao.v3.pos.PosModel

import timber.log.Timber

class DpiContextWrapper private constructor(base: Context) : ContextWrapper(base) {
    companion object {
        /**
         * Inclusive upper bound on smallestScreenWidthDp for the small-screen branch, so a value
         * of exactly 600 still counts as small.
         */
        private const val SMALLEST_WIDTH = 600

        fun wrap(context: Context): DpiContextWrapper? {
            val res = context.resources
            val config: Configuration? = res?.configuration
            Timber.i("wrap(): config.smallestScreenWidthDp = ${config?.smallestScreenWidthDp}")
            // The small-screen path returns here, so the model overrides below are reached only
            // when the smallest width exceeds 600 dp or the configuration is null.
            if (config != null && config.smallestScreenWidthDp <= SMALLEST_WIDTH) {
                var newContext: DpiContextWrapper
                if (Build.VERSION.SDK_INT >= 17) {
                    // 小屏幕下按屏幕像素重新计算dpi
                    val dpi = calculateOptimumDpiForSmallScreen(context)
                    Timber.i("wrap(): dpi = $dpi")
                    config.densityDpi = dpi
                    newContext = DpiContextWrapper(context.createConfigurationContext(config))
                } else {
                    // Below API 17 createConfigurationContext is unavailable, so the configuration
                    // is applied to the existing Resources and the original context is wrapped.
                    res.updateConfiguration(config, res.displayMetrics)
                    newContext = DpiContextWrapper(context)
                }
                return newContext
            }
            Timber.i("wrap(): skipping")
            // Fixed densities apply to only two models; every other device falls through to a
            // wrapper around the unchanged context.
            if (Build.MODEL == "TPS680" && config != null) {
                config.densityDpi = 240
                return if (Build.VERSION.SDK_INT >= 17)
                    DpiContextWrapper(context.createConfigurationContext(config))
                else
                    DpiContextWrapper(context)
            } else if (Build.MODEL == PosModel.HT616R.value && config != null) {
                config.densityDpi = 213
                return if (Build.VERSION.SDK_INT >= 17)
                    DpiContextWrapper(context.createConfigurationContext(config))
                else
                    DpiContextWrapper(context)
            }
            return DpiContextWrapper(context)
        }

        private fun calculateOptimumDpiForSmallScreen(context: Context): Int {
            // Stays at DENSITY_DEFAULT (160) when no WindowManager is available or the shorter
            // side is under 1000 px.
            var result = DisplayMetrics.DENSITY_DEFAULT
            val metrics = DisplayMetrics()
            val windowManager: WindowManager? = context.applicationContext.getSystemService(Context.WINDOW_SERVICE)
                    as WindowManager?
            if (windowManager != null) {
                windowManager.defaultDisplay.getMetrics(metrics)
                val widthPx = metrics.widthPixels
                val heightPx = metrics.heightPixels
                Timber.v("getOptimumDpiForSmallScreen(): widthPx = $widthPx, heightPx = $heightPx")
                // 横竖屏下的宽和高中较小值
                val minAxisPixels = Math.min(widthPx, heightPx)
                // Example: 1200x1920 gives a shorter side of 1200, which is at least 1000 but
                // below 1504, so 240; 1600x2560 gives 320; 720x1280 gives 160.
                result = if (minAxisPixels >= 1504)
                    320
                else if (minAxisPixels >= 1000)
                    240
                else
                    DisplayMetrics.DENSITY_DEFAULT
            }
            return result
        }
    }
}
