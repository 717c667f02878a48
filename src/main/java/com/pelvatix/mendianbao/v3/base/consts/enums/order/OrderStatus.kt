/*
 * Lists order statuses with Int codes 10 to 40 plus NONE at 0, and gives each status a localized
 * name through a Context. A code-to-constant map is passed to the companion converter.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.order

import android.content.Context
import com.pelvatix.mendianbao.v3.base.R
import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * 10：已保存，20：已提交，30：已支付，40：已完成 , 0：全部
 */
enum class OrderStatus(override val value: Int) : HasValue<Int> {

    SAVED(10),

    SUBMITTED(20),

    DISPOSED(30),

    COMPLETED(40),

    /**
     * 全部
     */
    NONE(0);

    fun getName(context: Context): String = context.getString(nameResId)

    /**
     * NONE uses the generic "other" resource rather than a label of its own.
     */
    private val nameResId
        get() = when (this) {
            SAVED -> R.string.mdb_order_status_saved
            SUBMITTED -> R.string.mdb_order_status_submitted
            COMPLETED -> R.string.mdb_order_status_completed
            DISPOSED -> R.string.mdb_order_status_disposed
            NONE -> R.string.mdb_common_other
        }

    /**
     * NONE is passed to the converter as a second argument, next to the map.
     */
    companion object : EnumConverter<Int, OrderStatus>(values().associateBy { it.value }, NONE)
}
