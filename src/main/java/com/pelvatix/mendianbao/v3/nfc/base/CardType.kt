/*
 * Lists the card kinds, each carrying a string value that is used to look it up.
 */
package com.pelvatix.mendianbao.v3.nfc.base

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * ClassName CardType
 *
 */
enum class CardType(override val value: String) : HasValue<String> {
    C_NORMAL("C_NORMAL"),
    C_5i("5i");

    /**
     * Builds the lookup map keyed by value, so the string "5i" maps to C_5i.
     */
    companion object : EnumConverter<String, CardType>(CardType.values().associateBy { it.value })
}
