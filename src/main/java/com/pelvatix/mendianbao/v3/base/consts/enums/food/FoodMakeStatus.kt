/*
 * Enumerates the make states of an ordered dish, coded 0 to 3, and resolves each state to a
 * localized label from string resources.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.food

import android.content.Context
import com.pelvatix.mendianbao.v3.base.R
import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class FoodMakeStatus(override val value: Int) : HasValue<Int> {
    WAIT(0),
    IMMEDIATE(1),
    URGENT(2),
    SERVED(3);

    /**
     * The when has no else and covers each constant, so adding a constant without a branch here
     * fails to compile.
     */
    fun getName(context: Context): String {
        val nameResId = when (this) {
            WAIT -> R.string.mdb_order_food_make_status_wait
            IMMEDIATE -> R.string.mdb_order_food_make_status_immediate
            URGENT -> R.string.mdb_order_food_make_status_urgent
            SERVED -> R.string.mdb_order_food_make_status_served
        }
        return context.getString(nameResId)
    }


    /**
     * Builds the code-to-constant lookup from all values, keyed by the integer code.
     */
    companion object : EnumConverter<Int, FoodMakeStatus>(
        FoodMakeStatus.values().associateBy(FoodMakeStatus::value)
    )
}
