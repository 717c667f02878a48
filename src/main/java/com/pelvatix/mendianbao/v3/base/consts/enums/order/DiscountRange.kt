/*
 * Lists the ranges a discount can cover, each with an Int code. A range is turned into a localized
 * name by looking up a string resource through a Context.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.order

import android.content.Context
import com.pelvatix.mendianbao.v3.base.R
import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class DiscountRange(override val value: Int) : HasValue<Int> {

    PARTIAL(0),

    ALL(1),

    CATEGORY(2);

    fun getName(context: Context): String = context.getString(nameResId)

    /**
     * This when covers every constant, and each range has its own resource, so every range shows a
     * distinct name.
     */
    private val nameResId
        get() = when (this) {
            PARTIAL -> R.string.mdb_order_discount_range_partial
            ALL -> R.string.mdb_order_discount_range_all
            CATEGORY -> R.string.mdb_order_discount_range_category
        }

    companion object : EnumConverter<Int, DiscountRange>(values().associateBy { it.value })

}
