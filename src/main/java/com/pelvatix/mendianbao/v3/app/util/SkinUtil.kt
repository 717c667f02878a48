/*
 * Switches between the default skin and the skin named night through the skin support library, and
 * reports whether night is the saved skin.
 */
package com.pelvatix.mendianbao.v3.app.util

import skin.support.SkinCompatManager
import skin.support.utils.SkinPreference

object SkinUtil {

    fun showDayTheme() {
        SkinCompatManager.getInstance().restoreDefaultTheme()
    }

    fun showNightTheme() {
        SkinCompatManager.getInstance()
            .loadSkin("night", null, 1)
    }

    fun isNightTheme(): Boolean {
        return "night" == SkinPreference.getInstance().skinName
    }

}
