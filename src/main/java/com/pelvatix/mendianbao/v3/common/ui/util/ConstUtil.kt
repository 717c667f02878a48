/*
 * Extension functions that map the order enums to display resources. Each when picks a string or
 * drawable resource id for the enum value, and the given Context resolves that id into text or a
 * Drawable.
 */
package com.pelvatix.mendianbao.v3.common.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus.*
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType.*
import com.pelvatix.mendianbao.v3.common.ui.R

fun OrderSubType.getString(context: Context): String {
    // The when has no else, so it must cover every OrderSubType constant; adding a constant breaks
    // compilation here until it gets a branch.
    val resId = when (this) {
        ALL -> R.string.mdui_c_order_subtype_all
        HALL -> R.string.mdui_c_order_subtype_hall
        RESERVE -> R.string.mdui_c_order_subtype_reverse
        FLASH -> R.string.mdui_c_order_subtype_flash
        TAKE_AWAY -> R.string.mdui_c_order_subtype_take_away
        PICK_UP -> R.string.mdui_c_order_subtype_pick_up
        SELF_ORDER -> R.string.mdui_c_order_subtype_self_order

    }
    // getText returns a CharSequence, and toString drops any styling spans from the resource.
    return context.getText(resId).toString()
}

fun OrderSubType.getDrawable(context: Context): Drawable {
    val resId = when (this) {
        // ALL and SELF_ORDER reuse the hall icon, so these three subtypes look the same wherever
        // only the icon is shown.
        ALL -> R.drawable.mdui_ic_order_subtype_hall
        HALL -> R.drawable.mdui_ic_order_subtype_hall
        RESERVE -> R.drawable.mdui_ic_order_subtype_reserve
        FLASH -> R.drawable.mdui_ic_order_subtype_flash
        TAKE_AWAY -> R.drawable.mdui_ic_order_subtype_takeout
        PICK_UP -> R.drawable.mdui_ic_order_subtype_pick_up
        SELF_ORDER -> R.drawable.mdui_ic_order_subtype_hall
    }
    return ContextCompat.getDrawable(context, resId)
}

fun OrderStatus.getCheckoutInfo(context: Context): String {
    val resId = when (this) {
        // NONE, SAVED and SUBMITTED all give the same not-checked-out text; only COMPLETED and
        // DISPOSED have texts of their own.
        NONE,
        SAVED,
        SUBMITTED -> R.string.mdui_c_order_status_not_checkouted
        COMPLETED -> R.string.mdui_c_order_status_checkouted
        DISPOSED -> R.string.mdui_c_order_status_disposed
    }
    return context.getText(resId).toString()
}
