/*
 * Int payment-status codes with a companion built from a map keyed by each code.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.recvorder

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * 支付状态
 */
enum class RecvPayStatus(override val value: Int) : HasValue<Int> {

    UNPAID(0),
    PAID(1),
    REFUNDED(2),
    ALL(3),

    /**
     * UNKNOWN alone has a negative code.
     */
    UNKNOWN(-1),

    ;

    companion object : EnumConverter<Int, RecvPayStatus>(values().associateBy { it.value })
}
