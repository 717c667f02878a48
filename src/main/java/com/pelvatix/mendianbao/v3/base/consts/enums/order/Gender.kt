/*
 * Maps customer gender to the Int codes 0, 1 and 2 and resolves each gender to a localized label
 * with Context.getString. The companion object converts codes back to constants.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.order

import android.content.Context
import com.pelvatix.mendianbao.v3.base.R
import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class Gender(override val value: Int) : HasValue<Int> {

    FEMALE(0),

    MALE(1),

    UNKNOWN(2);

    fun getName(context: Context): String = context.getString(genderResId)

    /**
     * Each constant gets its own resource, and this when must cover every constant.
     */
    private val genderResId
        get() = when (this) {
            FEMALE -> R.string.mdb_order_customer_gender_female
            MALE -> R.string.mdb_order_customer_gender_male
            UNKNOWN -> R.string.mdb_order_customer_gender_unknown
        }

    companion object : EnumConverter<Int, Gender>(values().associateBy { it.value })

}
