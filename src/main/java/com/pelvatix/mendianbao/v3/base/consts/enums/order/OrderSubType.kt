/*
 * Defines the order sub-types as integer codes, each paired with a localized display label.
 * getName resolves that label from string resources through the given Context. The companion
 * converter is built from a map keyed by each constant's value, so codes must stay unique, since
 * associateBy keeps only the last constant for a repeated key.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.order

import android.content.Context

import com.pelvatix.mendianbao.v3.base.R
import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class OrderSubType(
    override val value: Int
) : HasValue<Int> {
    /**
     * ALL is keyed by -1 and, in getName, reuses a common string resource instead of a sub-type
     * one.
     */
    ALL(value = -1),
    HALL(value = 0),
    RESERVE(value = 10),
    FLASH(value = 11),
    TAKE_AWAY(value = 20),
    PICK_UP(value = 21),
    SELF_ORDER(value = 41);

    /**
     * The when is exhaustive over all seven constants, so adding a constant will not compile until
     * it gets a label here.
     */
    fun getName(context: Context): String = when (this) {
        OrderSubType.ALL -> context.getString(R.string.mdb_common_other)
        OrderSubType.HALL -> context.getString(R.string.mdb_order_subtype_hall)
        OrderSubType.RESERVE -> context.getString(R.string.mdb_order_subtype_reserve)
        OrderSubType.FLASH -> context.getString(R.string.mdb_order_subtype_flash)
        OrderSubType.TAKE_AWAY -> context.getString(R.string.mdb_order_subtype_take_away)
        OrderSubType.PICK_UP -> context.getString(R.string.mdb_order_subtype_pick_up)
        OrderSubType.SELF_ORDER -> context.getString(R.string.mdb_order_subtype_order)
    }

    companion object : EnumConverter<Int, OrderSubType>(values().associateBy { it.value })
}
