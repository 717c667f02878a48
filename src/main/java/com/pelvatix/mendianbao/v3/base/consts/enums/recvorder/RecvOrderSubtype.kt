/*
 * Int order-subtype codes with a companion built from a code-to-constant map.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.recvorder

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class RecvOrderSubtype(override val value: Int) : HasValue<Int> {

    ALL(0),
    RESERVE(10),
    FLASH(11),
    TAKE_AWAY(20),
    PICK_UP(21),
    SELF_ORDER(41),

    /**
     * UNKNOWN uses -1, a code outside the non-negative range of the other constants.
     */
    UNKNOWN(-1),

    ;

    companion object : EnumConverter<Int, RecvOrderSubtype>(values().associateBy { it.value })
}
