/*
 * Holds one layout entry made of a LayoutType and three string fields, B, S1 and S2. The defaults
 * are empty strings and BSS, so an instance built with no arguments is complete.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

data class EBookLayoutItemModel(
    val B: String = "",
    val layoutType: LayoutType = LayoutType.BSS, // BSS, SSB
    val S1: String = "",
    val S2: String = ""
) {
    /**
     * Each constant carries the string used for lookup, and the companion converts from that
     * string.
     */
    enum class LayoutType(override val value: String) : HasValue<String> {
        BSS("BSS"),
        SSB("SSB");

        /**
         * The lookup map is built from values(), so a newly added constant becomes convertible
         * without further changes.
         */
        companion object : EnumConverter<String, LayoutType>(LayoutType.values().associateBy { it.value });
    }
}
